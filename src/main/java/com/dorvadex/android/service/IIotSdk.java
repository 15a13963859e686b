/*
 * Declares, as one Java interface, every call an Android client can make into a device and account
 * layer. The calls fall into groups: sending and receiving packages to a host, device
 * configuration from an ssid and password, rule and scene calls, account and content lists fetched
 * by "restful" calls, and get/set calls per device type keyed by a String. The interface holds no
 * state; whatever a void start call fetches can reach the caller only through later getter calls
 * or through an android.os.Handler handed in. Every method is abstract and declares no checked
 * exception.
 */
package com.dorvadex.android.service;

import android.os.Handler;

/**
 * A class implementing this must give a body to every method below, because none has a default.
 * Adding a method here stops each implementor from compiling until it gets one too. The public
 * modifiers are implied for interface members and change nothing. Since no declaration lists a
 * throws clause, an implementing method cannot declare checked exceptions either. Failures
 * therefore reach the caller only as return values, Handler messages or unchecked exceptions.
 */
public interface IIotSdk {
    /**
     * This is the only method taking a Handler and nothing else. An android.os.Handler runs what
     * it receives on the thread of the Looper it was built with. A Handler made on the main thread
     * lets the delivered work touch views; one made on a worker thread does not. Several start
     * methods below take their own Handler argument, and nothing in the signatures says how that
     * argument relates to the one given here.
     */
    public void                         setHandler                          (Handler handler);
    /**
     * Host and payload come in as Strings, delay and count as plain ints. The type carries no unit
     * for delay and no bound for count, so a zero or negative value reaches the implementation
     * unchecked. The int return is the caller's only direct sign of how the start went, since the
     * matching stop returns void.
     */
    public int                          startSendUdpPackage                 (String host, String data, int delay, int count);
    /**
     * Takes no argument. It can only act on whatever the implementation kept from
     * startSendUdpPackage, so calling it with no send running has no input to work from.
     */
    public void                         stopSendUdpPackage                  ();
    /**
     * Takes just ssid then password, both Strings. A call that swaps the two compiles without
     * complaint, so the order has to be checked by eye. The int return is the only direct result,
     * and the matching stop below returns void.
     */
    public int                          startSendBestlinkPackage            (String ssid, String password);
    public void                         stopSendBestlinkPackage             ();
    /**
     * Unlike setHandler, this gets a Handler on each call, next to a local host String and an int
     * port. The Java types allow null for both the host and the Handler. The port is a plain int,
     * so values outside the range a socket accepts are not caught when the call is compiled.
     */
    public int                          startReceiveUdpPackage              (String localHost, int port, Handler handler);
    /**
     * The stop for startReceiveUdpPackage. With no parameters, it cannot tell the implementation
     * which host or port to release. It relies entirely on state held from the start call.
     */
    public void                         stopReceiveUdpPackage               ();
    /**
     * Six Strings come before timeout and handler, in the order ssid, password, productKey,
     * deviceName, deviceSecret, token. Because all six share one type, a call that transposes any
     * two still compiles. The int return gives an immediate result. startDeviceConfigOnLan,
     * returning void, offers none, so its outcome can only come through the Handler or later
     * calls.
     */
    public int                          startDeviceConfig                   (String ssid, String password, String productKey, String deviceName, String deviceSecret, String token, int timeout, Handler handler);
    /**
     * Orders its arguments unlike startDeviceConfig. It starts with ip, then productKey, then the
     * int port; ssid moves from first to sixth place, followed by a String named key. Code moved
     * from one call to the other must be reordered by hand. Only port, timeout and the Handler
     * would raise a type error if misplaced, while the six Strings would not.
     */
    public void                         startDeviceConfigOnLan              (String ip, String productKey, int port, String deviceName, String deviceSecret, String ssid, String key, int timeout, Handler handler);
    /**
     * Takes no argument, so it cannot say which of the two config starts above it is meant to end.
     * Any choice between them rests on state in the implementing class.
     */
    public void                         stopDeviceConfig                    ();
    /**
     * Names its target with a String called devId, while most device calls further down use
     * devKey, and the aircon getters use key. All are plain Strings, so the compiler cannot tell
     * one kind of identifier from another.
     */
    public int                          sendToDevice                        (String devId, String data);
    /**
     * Takes six String parameters that differ only in name: ip, token, productKey, deviceName,
     * deviceSecret and data. The int result is the caller's only direct outcome. Positions must
     * match exactly, as a swapped pair compiles unnoticed.
     */
    public int                          wlgRegisterDevice                   (String ip, String token, String productKey, String deviceName, String deviceSecret, String data);
    /**
     * Returns the value for key as a String, while ruleSet below takes the same key type and
     * returns an int. Reading and writing go through separate calls with different result types.
     */
    public String                       ruleGet                             (String key);
    public int                          ruleSet                             (String key);
    /**
     * Has an overload taking productKey and deviceName. Java picks between them by argument count
     * when the call is compiled: ruleAddDevice("a") binds here and ruleAddDevice("a", "b") binds
     * to the two-argument form.
     */
    public int                          ruleAddDevice                       (String key);
    /**
     * Takes only a local host String and returns void, so the caller learns nothing directly about
     * whether the service began. ruleStopService below takes nothing and must act on what this
     * call left in the implementation.
     */
    public void                         ruleStartService                    (String localHost);
    public void                         ruleStopService                     ();
    public String                       getSdkVersion                       ();
    /**
     * The first of two addDevice overloads: seven parameters, starting with ip and ending with a
     * Handler. The other has eight parameters, starts with productKey and productName, and puts ip
     * fifth. Java chooses between them by argument count. Within either one, though, the Strings
     * can be swapped without a compile error, so a token passed as devKey would go unnoticed.
     */
    public int                          addDevice                           (String ip, String productKey, String deviceName, String deviceSecret, String devKey,
                                                                             String token, Handler handler);
    public int                          ruleAddDevice                       (String productKey, String deviceName);
    /**
     * Four Strings in the order sceneId, productKey, deviceName, devKey. Here productKey and
     * deviceName come after the scene id. In the two-argument ruleAddDevice they are the whole
     * argument list, so code copied between the calls needs its order checked.
     */
    public int                          ruleAddDeviceToScene                (String sceneId, String productKey, String deviceName, String devKey);
    /**
     * Has the same parameter shape, an int homeId and a String json, as restfulUpdateSceneJson
     * further down. Both return int, so the compiler accepts the same arguments for either. The
     * json text is not parsed or checked by the type.
     */
    public int                          ruleUpdateSceneJson                 (int homeId, String json);
    /**
     * Takes a Handler and a boolean flag and returns void. Whatever this start produces can reach
     * the caller only through that Handler or through the many restful getters below.
     * restfulStopService is its only paired stop.
     */
    public void                         restfulStartService                 (Handler handler, boolean ifRegisterLocalDevice);
    /**
     * Five Strings in the order name, password, phoneNumber, phoneCode, userPic.
     * restfulStartUserUpdate below reuses these five as its leading parameters, so the first five
     * positions line up between the two calls.
     */
    public int                          restfulStartUserRegister            (String name, String password, String phoneNumber, String phoneCode, String userPic);
    /**
     * Nine Strings: the five from restfulStartUserRegister, then id, stationId, token and address.
     * Because every parameter is a String, an id passed where token belongs compiles silently.
     * Only careful ordering keeps the call right.
     */
    public int                          restfulStartUserUpdate              (String name, String password, String phoneNumber, String phoneCode, String userPic, String id, String stationId, String token, String address);
    /**
     * Returns void with no parameters. The user details it fetches can only be read back through
     * the no-argument String getters that follow, such as restfulGetUserName and
     * restfulGetUserPhoneNum. Calling those first gives whatever the implementation held before.
     */
    public void                         restfulStartGetUserInfo             ();
    /**
     * Takes phoneNumber before phoneCode, the same relative order as in restfulStartUserRegister
     * and restfulStartUserResetPassword. A swap therefore shows up only at run time.
     */
    public int                          restfulStartUserCheckVerificationCode(String phoneNumber, String phoneCode);
    /**
     * Mixes login and identity Strings: name, password, idNumber, realName, token. The int return
     * is the only direct result of the call.
     */
    public int                          restfulStartUserAuth                (String name, String password, String idNumber, String realName, String token);
    public int                          restfulStartUserGetVerificationCode (String phoneNumber);
    public void                         restfulAddRoomToHouse               (String houseId, String roomName);
    public void                         restfulAddAppliance                 (String roomId, String applianceInfo);
    public String                       restfulGetUserSigin                 ();
    public String                       restfulGetUserName                  ();
    public String                       restfulGetUserSex                   ();
    public String                       restfulGetUserAddress               ();
    public String                       restfulGetUserPhoneNum              ();
    /**
     * Takes an int index and returns a String, while the next two take an int index and return
     * ints. Nothing in the types ties the index to restfulGetHomeCount or to any other count, and
     * a negative index is not rejected at compile time.
     */
    public String                       restfulGetHomeStatus                (int index);
    public int                          restfulGetRoomAirScore              (int index);
    public int                          restfulGetRoomApplianceSize         (int index);
    /**
     * Both positions are ints, roomPosition first and appliancePosition second.
     * restfulGetRoomApplianceByPosition(1, 3) and (3, 1) both compile, so the order must follow
     * the parameter names.
     */
    public int                          restfulGetRoomApplianceByPosition   (int roomPosition, int appliancePosition);
    public String                       restfulGetApplianceName             (int count);
    /**
     * Takes the same two ints in the same order as restfulDelectApplianceFromRoom below. An add
     * and its undo can be written with matching arguments, for example (2, 0) for both.
     */
    public void                         restfulAddApplianceToRoom           (int roomPos, int appliancePos);
    public void                         restfulDelectApplianceFromRoom      (int roomPos, int appliancePos);
    public void                         restfulStopService                  ();
    /**
     * Orders its Strings password, phoneNumber, phoneCode. restfulStartUserRegister instead has
     * name and password ahead of phoneNumber and phoneCode. The password moves from second place
     * to first between the two.
     */
    public int                          restfulStartUserResetPassword       (String password, String phoneNumber, String phoneCode);
    public String                       restfulGetUserStation               ();
    /**
     * Returns an int, so a reading with a fractional part cannot pass through this signature
     * unscaled. Any scaling is up to the implementing class.
     */
    public int                          restfulGetTemperature               ();
    public String                       restfulGetSceneJson                 ();
    /**
     * Takes a module id as a String and returns an int room id. restfulGetApplianceIdByModuleId
     * below has the same shape, so each could be called in place of the other without a compile
     * error.
     */
    public int                          restfulGetRoomIdByModuleId          (String moduleId);
    public int                          restfulGetApplianceCount            ();
    /**
     * The home count, id and name getters chain by type. restfulGetHomeIdByPosition turns a
     * position into an id, and restfulGetHomeNameById turns that id into a name. Both take a bare
     * int, so passing a position straight to restfulGetHomeNameById compiles even though it skips
     * the first step.
     */
    public int                          restfulGetHomeCount                 ();
    public int                          restfulGetHomeIdByPosition          (int position);
    public String                       restfulGetHomeNameById              (int id);
    public String                       restfulGetRoomName                  (int position);
    /**
     * Pairs a count with restfulGetSceneType, which takes an int named tyepId rather than a
     * position. The types do not say whether values from zero to the count minus one are valid
     * ids.
     */
    public int                          restfulGetSceneTypeCount            ();
    public String                       restfulGetSceneType                 (int tyepId);
    public int                          restfulGetApplianceIdByPosition     (int count);
    public String                       restfulGetApplianceTypeById         (int applianceId);
    /**
     * Takes an int named postion and returns an int state. restfulGetApplianceIdByPosition takes
     * an int named count for what its name calls a position, so index names here are not a
     * reliable guide to meaning.
     */
    public int                          restfulGetApplianceControlState     (int postion);
    public int                          restfulGetApplianceIdByModuleId     (String moudleId);
    /**
     * Starts the station list and returns nothing. The count, per-index id, per-index name and the
     * user's own station id can only come from the getters that follow it.
     */
    public void                         restfulStartGetUserStationList      ();
    public int                          restfulGetStationNum                ();
    public int                          restfulGetStationIdByPosition       (int index);
    public String                       restfulGetStation                   (int index);
    public int                          restfulGetStationId                 ();
    public int                          restfulGetUserStationId             ();
    /**
     * Takes the station id as an int and the station as a String. The update is void, so its
     * effect can only be seen through the station getters or a Handler.
     */
    public void                         restfulStartGetUserUpdateStation    (int id, String station);
    /**
     * Matches ruleUpdateSceneJson in parameters and return type. Callers must choose between the
     * two by name alone, as the compiler treats them alike.
     */
    public int                          restfulUpdateSceneJson              (int homeId, String json);
    /**
     * The reward, type and poss id getters take no argument and return ints. They read whatever
     * user state the implementation holds at the time of the call.
     */
    public int                          restfulGetUserReward                ();
    public int                          restfulGetUserType                  ();
    public int                          restfulGetUserPossId                ();
    /**
     * Void start for the reward record list. The number of records, and each record's type, title,
     * description, time, money and id, are read back one index at a time by the getters after it.
     */
    public void                         restfulStartGetUserRewardRecordList ();
    public int                          restfulGetUserRewardRecordNum       ();
    public int                          restfulGetUserRewardRecordType      (int index);
    public String                       restfulGetUserRewardRecordTitle     (int index);
    public String                       restfulGetUserRewardRecordDescription(int index);
    public String                       restfulGetUserRewardRecordTime      (int index);
    /**
     * Returns money as an int. A value with a fractional part cannot pass through this signature
     * unscaled, so any units are set by the implementing class.
     */
    public int                          restfulGetUserRewardMoney           (int index);
    public int                          restfulGetUserRewardRecordIdByPosition (int index);
    /**
     * Void start for the message list. Later getters read columns by position, message counts per
     * column, and message fields by index. Each getter is a separate call, so reading a whole row
     * takes one call per field.
     */
    public void                         restfulStartGetMessageList          ();
    public int                          restfulGetMessageColumnNum          ();
    public int                          restfulGetMessageColumnIdByPosition (int index);
    public String                       restfulGetMessageColumnTitle        (int index);
    /**
     * Overloaded by arity with restfulGetMessageIdByPosition(int) further down.
     * restfulGetMessageIdByPosition(1, 4) binds here with a column index and a message index.
     * restfulGetMessageIdByPosition(4) binds to the one-argument form, which takes no column.
     */
    public int                          restfulGetMessageIdByPosition       (int columnIndex, int index);
    /**
     * restfulGetMessageNum(int) takes a column index, and the overload right after it takes
     * nothing. The call with an argument is resolved to this one at compile time, so dropping the
     * argument quietly switches to the other method.
     */
    public int                          restfulGetMessageNum                (int columnIndex);
    public int                          restfulGetMessageNum                ();
    public String                       restfulGetMessageTitle              (int index);
    public String                       restfulGetMessageContentUrl         (int index);
    public String                       restfulGetMessageTime               (int index);
    public String                       restfulGetMessageUserName           (int index);
    public String                       restfulGetMessageUserUrl            (int index);
    public int                          restfulGetMessageWatchers           (int index);
    public int                          restfulGetMessageAnswers            (int index);
    public int                          restfulGetMessageCollectStatus      (int index);
    public int                          restfulGetMessageFollowStatus       (int index);
    /**
     * Collect, follow and thumbup for messages each take an int messageId and return void. Their
     * effect can only be seen by reading the matching status getter again, for example
     * restfulGetMessageThumbupStatus for a thumbup.
     */
    public void                         restfulStartMessageCollect          (int messageId);
    public void                         restfulStartMessageFollow           (int messageId);
    public int                          restfulGetMessageUserId             (int index);
    public int                          restfulGetMessageIdByPosition       (int index);
    public int                          restfulGetMessageThumbupStatus      (int index);
    public void                         restfulStartMessageThumbup          (int messageId);
    public int                          restfulGetMessageThumbupCount       (int index);
    /**
     * Void start for message comments. restfulGetMessageCommentIdByPosition takes a message
     * position then a comment position. The name, description, time and user url getters each take
     * a single int, which the types do not mark as a message or comment index.
     */
    public void                         restfulStartGetMessageCommentList   ();
    public int                          restfulGetMessageCommentIdByPosition(int messagePosition,
                                                                             int commentPosition);
    public int                          restfulGetMessageCommentNum         (int index);
    public String                       restfulGetMessageCommentName        (int index);
    public String                       restfulGetMessageCommentDescription (int index);
    public String                       restfulGetMessageCommentTime        (int index);
    public String                       restfulGetMessageCommentUserUrl     (int index);
    /**
     * Takes the message id and the reply text. It is void, so the new comment can only be seen
     * after fetching the comment list again or through a Handler.
     */
    public void                         restfulStartReplyMessageComment     (int messageId, String content);
    /**
     * Undoes restfulStartMessageFollow with the same single int messageId, so the follow and
     * unfollow calls take identical arguments.
     */
    public void                         restfulStartMessageCancelFollow     (int messageId);
    /**
     * Void start for the advisory list. It is read back through the count, id, title, description,
     * tips, answers, status, thumbup, time and user getters below, each called per index.
     */
    public void                         restfulStartGetAdvisoryList         ();
    public int                          restfulGetAdvisoryIdByPosition      (int index);
    public String                       restfulGetAdvisoryTitle             (int index);
    public String                       restfulGetAdvisoryDescription       (int index);
    public int                          restfulGetAdvisoryTips              (int index);
    public int                          restfulGetAdvisoryAnswers           (int index);
    public int                          restfulGetAdvisoryCollectStatus     (int index);
    public int                          restfulGetAdvisoryFollowStatus      (int index);
    public int                          restfulGetAdvisoryNum               ();
    public int                          restfulGetAdvisoryThumbupCount      (int index);
    public int                          restfulGetAdvisoryThumbupStatus     (int index);
    public String                       restfulGetAdvisoryTime              (int index);
    public String                       restfulGetAdvisoryUserName          (int index);
    public String                       restfulGetAdvisoryUserUrl           (int index);
    public int                          restfulGetAdvisoryUserId            (int index);
    public void                         restfulStartAdvisoryCollect         (int id);
    public void                         restfulStartAdvisoryFollow          (int id);
    public void                         restfulStartAdvisoryThumbup         (int id);
    public void                         restfulStartGetAdvisoryAnswerList   ();
    /**
     * Takes two ints named index1 and index2, the same shape as the other two-index position
     * getters. Nothing in the names says which index is the outer one. The types also give nothing
     * to stop a swapped pair.
     */
    public int                          restfulGetAdvisoryAnswerIdByPosition(int index1, int index2);
    public String                       restfulGetAdvisoryAnswerName        (int index);
    public String                       restfulGetAdvisoryAnswerDescription (int index);
    public int                          restfulGetAdvisoryAnswerNum         (int index);
    public String                       restfulGetAdvisoryAnswerNickName    (int index);
    public String                       restfulGetAdvisoryAnswerTime        (int index);
    /**
     * Takes an advisory id and the comment text and returns void. restfulStartAdvisoryCancelFollow
     * after it takes only the id.
     */
    public void                         restfulStartReplyAdvisoryComment    (int advisoryId, String comment);
    public void                         restfulStartAdvisoryCancelFollow    (int advisoryId);
    /**
     * Collect and thumbup for products take a productId. This group has no follow or cancel-follow
     * start, although restfulGetProductFollowStatus exists below.
     */
    public void                         restfulStartProductCollect          (int productId);
    public void                         restfulStartProductThumbup          (int productId);
    public void                         restfulStartGetProductList          ();
    public int                          restfulGetProductColumnNum          ();
    public int                          restfulGetProductColumnIdByPosition (int index);
    public String                       restfulGetProductColumnTitle        (int index);
    /**
     * restfulGetProductIdByPosition is overloaded: (int, int) here, (int) further down. The same
     * holds for restfulGetProductNum, with (int) here and () later. Java resolves each call by its
     * argument count, so restfulGetProductNum(0) and restfulGetProductNum() reach different
     * methods.
     */
    public int                          restfulGetProductIdByPosition       (int index1, int index2);
    public int                          restfulGetProductNum                (int index);
    public String                       restfulGetProductTitle              (int index);
    public String                       restfulGetProductContentUrl         (int index);
    public String                       restfulGetProductTime               (int index);
    public String                       restfulGetProductUserName           (int index);
    public String                       restfulGetProductUserUrl            (int index);
    public int                          restfulGetProductWatchers           (int index);
    public int                          restfulGetProductCollectStatus      (int index);
    public int                          restfulGetProductFollowStatus       (int index);
    public int                          restfulGetProductUserId             (int index);
    public int                          restfulGetProductIdByPosition       (int index);
    public int                          restfulGetProductThumbupStatus      (int index);
    public int                          restfulGetProductThumbupCount       (int index);
    public int                          restfulGetProductNum                ();
    /**
     * The scheme group repeats the product group's shape: collect and thumbup starts, a void list
     * start, column getters, per-index getters, and overloads of restfulGetSchemeIdByPosition and
     * restfulGetSchemeNum that differ only in arity.
     */
    public void                         restfulStartSchemeCollect           (int schemeId);
    public void                         restfulStartSchemeThumbup           (int schemeId);
    public void                         restfulStartGetSchemeList           ();
    public int                          restfulGetSchemeColumnNum           ();
    public int                          restfulGetSchemeColumnIdByPosition  (int index);
    public String                       restfulGetSchemeColumnTitle         (int index);
    /**
     * As with products and messages, a two-int call binds here and a one-int call binds to
     * restfulGetSchemeIdByPosition(int) below. An argument dropped by mistake still compiles.
     */
    public int                          restfulGetSchemeIdByPosition        (int index1, int index2);
    public int                          restfulGetSchemeNum                 (int index);
    public String                       restfulGetSchemeTitle               (int index);
    public String                       restfulGetSchemeContentUrl          (int index);
    public String                       restfulGetSchemeTime                (int index);
    public String                       restfulGetSchemeUserName            (int index);
    public String                       restfulGetSchemeUserUrl             (int index);
    public int                          restfulGetSchemeWatchers            (int index);
    public int                          restfulGetSchemeCollectStatus       (int index);
    public int                          restfulGetSchemeFollowStatus        (int index);
    public int                          restfulGetSchemeUserId              (int index);
    public int                          restfulGetSchemeIdByPosition        (int index);
    public int                          restfulGetSchemeThumbupStatus       (int index);
    public int                          restfulGetSchemeThumbupCount        (int index);
    public int                          restfulGetSchemeNum                 ();
    /**
     * Takes an answer id, not a position. It is void, so the new best-answer state can only be
     * read through restfulGetMyAdvisoryAnswerBestStatus after the list is fetched again.
     */
    public void                         restfulStartSetAdvisoryBestAnswer   (int answerId);
    /**
     * Void start for the caller's own advisory list. Its getters mirror the general advisory ones
     * and add restfulGetMyAdvisoryAnswerBestStatus.
     */
    public void                         restfulStartGetMyAdvisoryList       ();
    public int                          restfulGetMyAdvisoryIdByPosition    (int index);
    public String                       restfulGetMyAdvisoryTitle           (int index);
    public String                       restfulGetMyAdvisoryDescription     (int index);
    public int                          restfulGetMyAdvisoryTips            (int index);
    public int                          restfulGetMyAdvisoryAnswers         (int index);
    public int                          restfulGetMyAdvisoryCollectStatus   (int index);
    public int                          restfulGetMyAdvisoryFollowStatus    (int index);
    public int                          restfulGetMyAdvisoryNum             ();
    public int                          restfulGetMyAdvisoryThumbupCount    (int index);
    public int                          restfulGetMyAdvisoryThumbupStatus   (int index);
    public String                       restfulGetMyAdvisoryTime            (int index);
    public int                          restfulGetMyAdvisoryAnswerBestStatus(int index);
    /**
     * Takes an int columnId before the title and description Strings. A column id is needed before
     * publishing, which can come from a column getter such as restfulGetProductColumnIdByPosition.
     * The two Strings can be swapped without a compile error.
     */
    public void                         restfulStartPublishAdvisory         (int columnId, String title, String description);
    /**
     * The project group has no column getters. Its per-index getters take a single int, and
     * restfulGetProjectNum takes nothing. It also adds a comment count and an update time per
     * project, which the other content groups lack.
     */
    public void                         restfulStartGetProjectList          ();
    public String                       restfulGetProjectTitle              (int index);
    public String                       restfulGetProjectContent            (int index);
    public String                       restfulGetProjectUserUrl            (int index);
    public String                       restfulGetProjectUserName           (int index);
    public int                          restfulGetProjectWatchers           (int index);
    public String                       restfulGetProjectContentUrl         (int index);
    public int                          restfulGetProjectCollectStatus      (int index);
    public int                          restfulGetProjectFollowStatus       (int index);
    public int                          restfulGetProjectUserId             (int index);
    public int                          restfulGetProjectIdByPosition       (int index);
    public int                          restfulGetProjectThumbupStatus      (int index);
    public int                          restfulGetProjectThumbupCount       (int index);
    public int                          restfulGetProjectCommentCount       (int index);
    public String                       restfulGetProjectUpdateTime         (int index);
    public int                          restfulGetProjectNum                ();
    public void                         restfulStartProjectCollect          (int id);
    public void                         restfulStartProjectFollow           (int id);
    public void                         restfulStartProjectThumbup          (int id);
    public void                         restfulStartGetProjectCommentList   ();
    /**
     * Takes a project position then a comment position, named projectPostion and commentPostion.
     * Swapping the two ints compiles, so the order must follow these names.
     */
    public int                          restfulGetProjectCommentIdByPosition(int projectPostion, int commentPostion);
    public int                          restfulGetProjectCommentNum         (int index);
    public String                       restfulGetProjectCommentName        (int index);
    public String                       restfulGetProjectCommentDescription (int index);
    public String                       restfulGetProjectCommentTime        (int index);
    public String                       restfulGetProjectCommentUserUrl     (int index);
    /**
     * Takes a project id and the comment text and returns void, with the same shape as
     * restfulStartReplyMessageComment.
     */
    public void                         restfulStartReplyProjectComment     (int projectId, String content);
    public void                         restfulStartProjectCancelFollow     (int id);
    /**
     * Void start for the teacher list. A count, id, name, course info, head url and description
     * are read back per index.
     */
    public void                         restfulStartGetTeacherList          ();
    public int                          restfulGetTeacherNum                ();
    public int                          restfulGetTeacherIdByPosition       (int index);
    public String                       restfulGetTeacherName               (int index);
    public String                       restfulGetTeacherCourseInfo         (int index);
    public String                       restfulGetTeacherHeadUrl            (int index);
    public String                       restfulGetTeacherDescription        (int index);
    /**
     * Void start for the course list. Its getters report member count, time, address and several
     * statuses per index. The thumbup, collect, follow, join and cancel-follow starts each take a
     * courseId rather than an index.
     */
    public void                         restfulStartGetCourseList           ();
    public int                          restfulGetCourseNum                 ();
    public String                       restfulGetCourseTitle               (int index);
    public String                       restfulGetCourseHeadUrl             (int index);
    public int                          restfulGetCourseMember              (int index);
    public String                       restfulGetCourseTime                (int index);
    public String                       restfulGetCourseAddress             (int index);
    public String                       restfulGetCourseTeacherDescription  (int index);
    public String                       restfulGetCourseDescription         (int index);
    public int                          restfulGetCourseFollowStatus        (int index);
    public int                          restfulGetCourseJoinStatus          (int index);
    public int                          restfulGetCourseCollectStatus       (int index);
    /**
     * Maps a list position to the course id that the start methods below expect. Passing a
     * position straight to restfulStartJoinCourse would compile but names a different kind of
     * number.
     */
    public int                          restfulGetCourseIdByPosition        (int index);
    public int                          restfulGetCourseThumbupStatus       (int index);
    public void                         restfulStartCourseThumbup           (int courseId);
    public void                         restfulStartCourseCollect           (int courseId);
    public void                         restfulStartCourseFollow            (int courseId);
    public void                         restfulStartJoinCourse              (int courseId);
    public int                          restfulGetCourseThumbupCount        (int index);
    public void                         restfulStartCourseCancelFollow      (int courseId);
    /**
     * The data group has the same shape as products and schemes. restfulGetDataIdByPosition is
     * overloaded on (int, int) and (int), and restfulGetDataNum on (int) and (), both resolved by
     * argument count.
     */
    public void                         restfulStartGetDataList             ();
    public int                          restfulGetDataColumnNum             ();
    public int                          restfulGetDataColumnIdByPosition    (int index);
    public String                       restfulGetDataColumnTitle           (int index);
    public int                          restfulGetDataIdByPosition          (int index1, int index2);
    public int                          restfulGetDataNum                   (int index);
    public String                       restfulGetDataTitle                 (int index);
    public String                       restfulGetDataContentUrl            (int index);
    public String                       restfulGetDataTime                  (int index);
    public String                       restfulGetDataUserName              (int index);
    public String                       restfulGetDataUserUrl               (int index);
    public int                          restfulGetDataWatchers              (int index);
    public int                          restfulGetDataCollectStatus         (int index);
    public int                          restfulGetDataFollowStatus          (int index);
    public int                          restfulGetDataUserId                (int index);
    public int                          restfulGetDataIdByPosition          (int index);
    public int                          restfulGetDataThumbupStatus         (int index);
    public int                          restfulGetDataThumbupCount          (int index);
    public int                          restfulGetDataNum                   ();
    public void                         restfulStartDataCollect             (int dataId);
    public void                         restfulStartDataThumbup             (int dataId);
    /**
     * The server group repeats that shape with its own overloads of restfulGetServerIdByPosition
     * and restfulGetServerNum. Collect and thumbup take a serverId.
     */
    public void                         restfulStartGetServerList           ();
    public int                          restfulGetServerColumnNum           ();
    public int                          restfulGetServerColumnIdByPosition  (int index);
    public String                       restfulGetServerColumnTitle         (int index);
    public int                          restfulGetServerIdByPosition        (int index1, int index2);
    public int                          restfulGetServerNum                 (int index);
    public String                       restfulGetServerTitle               (int index);
    public String                       restfulGetServerContentUrl          (int index);
    public String                       restfulGetServerTime                (int index);
    public String                       restfulGetServerUserName            (int index);
    public String                       restfulGetServerUserUrl             (int index);
    public int                          restfulGetServerWatchers            (int index);
    public int                          restfulGetServerCollectStatus       (int index);
    public int                          restfulGetServerFollowStatus        (int index);
    public int                          restfulGetServerUserId              (int index);
    public int                          restfulGetServerIdByPosition        (int index);
    public int                          restfulGetServerThumbupStatus       (int index);
    public int                          restfulGetServerThumbupCount        (int index);
    public int                          restfulGetServerNum                 ();
    public void                         restfulStartServerCollect           (int serverId);
    public void                         restfulStartServerThumbup           (int serverId);
    /**
     * Takes an int status and returns a String, the only restful getter here taking a status
     * rather than an index or id.
     */
    public String                       restfulGetBoxShareCode              (int status);
    /**
     * Takes a device id String and returns a String. The next method takes the same id plus a cmd
     * String, so the two-argument form narrows the lookup to one command.
     */
    public String                       restfulGetDeviceExcute              (String devId);
    public String                       restfulGetDeviceExcuteValue         (String devId, String cmd);
    public String                       restfulGetSersorsCondition          ();
    /**
     * The second addDevice overload, with eight parameters: productKey, productName, deviceName,
     * deviceSecret, ip, devKey, wifiPassword, handler. It carries no token, unlike the
     * seven-parameter form. A wifiPassword String sits where that form has token, so code written
     * for one overload does not carry over by position.
     */
    public int                          addDevice                           (String productKey, String productName, String deviceName, String deviceSecret,
                                                                             String ip, String devKey, String wifiPassword, Handler handler);
    /**
     * Takes only a devKey and returns int. The getters below also key on devKey, and the interface
     * has no parameter that would show whether a removed key still answers them.
     */
    public int                          removeDevice                        (String devKey);

    /**
     * The set methods in this generic group end with an int index; the get methods take only
     * devKey. A getter therefore cannot receive the index used on the set side. Any per-index
     * difference has to come from devKey or from state the implementation keeps.
     */
    public int          setDevicePower                      (String devKey, int power, int index);
    public int          setDeviceGetAddr                    (String devKey, int index);
    public int          getDevicePower                      (String devKey);
    public int          getDeviceAddr                       (String devKey);
    public int          getDeviceOnline                     (String devKey);
    /**
     * The software and protocol versions come back as Strings, while setDeviceGetVersion returns
     * int. The set call's result and the version text are read through separate calls.
     */
    public String       getDeviceSoftVersion                (String devKey);
    public String       getDeviceProtocolVersion            (String devKey);
    public int          setDeviceGetVersion                 (String devKey, int index);
    public String       getDeviceSmartMode                  (String devKey);
    public int          setDeviceGetSmartMode               (String devKey, int index);
    /****Dehumidifier*****/
    public int          setDehumiPower                      (String devKey, int power, int index);
    /**
     * Takes an int timer followed by a String value and the index. The same pattern appears in
     * setAirCleanerTimerCtrl and setHotFanTimerCtrl, so the three timer calls can share calling
     * code.
     */
    public int          setDehumiTimerCtrl                  (String devKey, int timer, String value, int index);
    public int          setDehumiGetAllStatus               (String devKey, int index);
    public int          setDehumiMode                       (String devKey, String value, int index);
    public int          setDehumiHumidity                   (String devKey, int humi, int index);
    public int          setDehumiAnion                      (String devKey, int anion, int index);
    public int          setDehumiElecHeat                   (String devKey, int elecHeat, int index);
    public int          setDehumiWindSpeed                  (String devKey, String speed, int index);
    public int          setDehumiPump                       (String devKey, int pump, int index);
    public int          setDehumiElecHeatTemp               (String devKey, int temp, int index);
    /**
     * The getters after this one pair set-side fields with FN and Err variants, for example
     * getDehumiAnion with getDehumiAnionFN. Each is a separate call, so reading a value and its FN
     * counterpart takes two calls.
     */
    public int          getDehumiPower                      (String devKey);
    public String       getDehumiMode                       (String devKey);
    /**
     * Returns the set humidity as a String, while the real humidity getDehumiRHumiVal returns an
     * int. Comparing the two needs a conversion on the caller's side.
     */
    public String       getDehumiSetHumiVal                 (String devKey);
    public int          getDehumiRHumiVal                   (String devKey);
    public String       getDehumiWindSpeed                  (String devKey);
    public int          getDehumiAnion                      (String devKey);
    public int          getDehumiAnionFN                    (String devKey);
    public int          getDehumiElecHeat                   (String devKey);
    public int          getDehumiElecHeatFN                 (String devKey);
    public int          getDehumiPump                       (String devKey);
    public int          getDehumiPumpFN                     (String devKey);
    public String       getDehumiTimerVal                   (String devKey);
    public int          getDehumiElecHeatTemp               (String devKey);
    public int          getDehumiTempSnrErr                 (String devKey);
    public int          getDehumiHumiSnrErr                 (String devKey);
    public int          getDehumiPipeTempSnrErr             (String devKey);
    public int          getDehumiPumpErr                    (String devKey);
    public int          getDehumiFilterCleanWarning         (String devKey);
    public String       getDehumiWFWarning                  (String devKey);
    public String       getDehumiTime                       (String devKey);
    /****Fresh air*****/
    public int          setAirCleanerPower                      (String devKey, int power, int index);
    public int          setAirCleanerChildLock                  (String devKey, int lock, int index);
    public int          setAirCleanerHumidification             (String devKey, int humidification, int index);
    public int          setAirCleanerWaterIon                   (String devKey, int ion, int index);
    public int          setAirCleanerTimerCtrl                  (String devKey, int timer, String value, int index);
    public int          setAirCleanerMode                       (String devKey, String value, int index);
    public int          setAirCleanerSpeed                      (String devKey, String value, int index);
    public int          setAirCleanerHumi                       (String devKey, int humi, int index);
    public int          setAirCleanerGetAllStatus               (String devKey, int index);
    public int          getAirCleanerPower                      (String devKey);
    public int          getAirCleanerHumiStatus                 (String devKey);
    public int          getAirCleanerTimeStatus                 (String devKey);
    public String       getAirCleanerTimerVal                   (String devKey);
    public int          getAirCleanerWaterIons                  (String devKey);
    public int          getAirCleanerChildLock                  (String devKey);
    public String       getAirCleanerMode                       (String devKey);
    public String       getAirCleanerSpeed                      (String devKey);
    /**
     * From here the air cleaner's quality, humidity and error getters return Strings. The
     * dehumidifier's error getters return ints, so code checking errors across device types cannot
     * treat the two alike.
     */
    public String       getAirCleanerAirQuality                 (String devKey);
    public String       getAirCleanerSetDehuVal                 (String devKey);
    public String       getAirCleanerRelDehuVal                 (String devKey);
    public String       getAirCleanerDustSnrErr                 (String devKey);
    public String       getAirCleanerSmellSnrErr                (String devKey);
    public String       getAirCleanerInHumiSnrErr               (String devKey);
    public String       getAirCleanerMachineLeanErr             (String devKey);
    public String       getAirCleanerTankPosErr                 (String devKey);
    public String       getAirCleanerHumiWheelErr               (String devKey);
    /****Curtain*****/
    public int          setCurtainMode                          (String devKey, int mode, int index);
    public int          setCurtainPos                           (String devKey, int percent, int index);
    public int          setCurtainGetAllStatus                  (String devKey, int index);
    public int          getCurtainPosValid                      (String devKey);
    public int          getCurtainPos                           (String devKey);
    public int          getCurtainPowerValid                    (String devKey);
    public int          getCurtainPower                         (String devKey);
    /****lamp*****/
    public int          setLampPower                            (String devKey, int power, int index);
    public int          setLampBrightness                       (String devKey, int brightness, int index);
    public int          setLampGetAllStatus                     (String devKey, int index);
    /**
     * Takes red, green and blue as three separate ints, with no range in the types. The getters
     * read the three channels back through three separate calls: getLampColorRed,
     * getLampColorGreen and getLampColorBlue.
     */
    public int          setLampColor                            (String devKey, int r, int g, int b, int index);
    public int          setLampColorTemp                        (String devKey, int percent, int index);
    public int          setLampAirStatus                        (String devKey, int status, int index);
    public int          setLampDevOfflineStatus                 (String devKey, int status, int index);
    public int          getLampPower                            (String devKey);
    public int          getLampBrightness                       (String devKey);
    public int          getLampBrightnessValid                  (String devKey);
    public int          getLampColorTemp                        (String devKey);
    public int          getLampColorTempValid                   (String devKey);
    public int          getLampBoardError                       (String devKey);
    public int          getLampColorValid                       (String devKey);
    public int          getLampColorRed                         (String devKey);
    public int          getLampColorGreen                       (String devKey);
    public int          getLampColorBlue                        (String devKey);
    public int          getLampAirStatus                        (String devKey);
    public int          getLampAirStatusValid                   (String devKey);
    public int          getLampDevOfflineStatus                 (String devKey);
    public int          getLampDevOfflineStatusValid            (String devKey);
    /****Oven*****/
    public int          getFnOvenIsSupFerment                   (String devKey);
    public int          getFnOvenIsSupHotFan                    (String devKey);
    public int          getFnOvenIsSupThaw                      (String devKey);
    public int          getFnOvenIsSupSteamHeat                 (String devKey);
    public int          getFnOvenIsSupOvenLight                 (String devKey);
    public int          getFnOvenIsSupRotaryFork                (String devKey);
    public int          getFnOvenHeatPipeNum                    (String devKey);

    /**
     * Unlike most all-status calls in this interface, this one takes only devKey and no index.
     * setOvenPower right after it does end with an index.
     */
    public int          setOvenGetAllStatus                     (String devKey);
    public int          setOvenPower                            (String devKey, int power, int index);
    /**
     * Takes deviceType, deviceIndex and then the value last. setOvenPower puts its value before
     * the index, so the value does not sit in a fixed position across oven calls.
     */
    public int          setOvenLamp                             (String devKey, int deviceType, int deviceIndex, int value);
    public int          setOvenQuerySubscribeStatus             (String devKey, int deviceType, int deviceIndex, int uid);
    public int          setOvenQueryAllFunction                 (String devKey, int deviceType, int deviceIndex);
    /**
     * Takes devKey plus five ints. setOvenCurveRunMode below extends the same leading ints with
     * circuitCount and interval, so the first six arguments match between the two.
     */
    public int          setOvenRunMode                          (String devKey, int deviceType, int deviceCnt, int uid, int runMode, int runPrintLvl);
    /**
     * Passes the upper, lower and middle temperatures as separate ints after the device fields.
     * setOvenCurveTemp below adds three levels and two times, giving eleven ints after devKey, all
     * swappable without a compile error.
     */
    public int          setOvenTemp                             (String devKey, int deviceType, int deviceCnt, int uid, int setTemUp, int setTemDown, int setTemMiddle);
    public int          setOvenFanPower                         (String devKey, int deviceType, int deviceCnt, int uid);
    public int          setOvenRotaryFork                       (String devKey, int deviceType, int deviceCnt, int uid);
    public int          setOvenExcuteCurve                      (String devKey, int deviceType, int deviceCnt, int replyFlg);
    /**
     * Identifies the curve by a String bespokeMenuId where setOvenExcuteCurve takes an int
     * deviceCnt. Both end with replyFlg.
     */
    public int          setOvenExcuteCurveNow                   (String devKey, int deviceType, String bespokeMenuId, int replyFlg);
    public int          setOvenPauseOrContinueCurve             (String devKey, int deviceType, int deviceCnt, int uid, int stopFlg);
    public int          setOvenCancelExcuteCurve                (String devKey, int deviceType, int deviceCnt, int uid);
    public int          setOvenCheckCurve                       (String devKey, int deviceType, int deviceCnt, int uid);
    public int          setOvenChildLockStatus                  (String devKey, int deviceType, int deviceCnt, int uid);
    /**
     * Takes chineseMenuName as a String but engineMenuName as an int. A caller passing text for
     * the second one gets a compile error rather than a silent swap.
     */
    public int          setOvenMenuName                         (String devKey, int curveId, int curveMode, int remoteCtrl, int defaultCurve, String chineseMenuName, int engineMenuName);
    public int          setOvenGetSoftVersion                   (String devKey);
    public int          setOvenGetMenuName                      (String devKey, int curveId, int curveMode, int remoteCtrl);
    public int          setOvenCurveRunMode                     (String devKey, int deviceType, int deviceCnt, int uid, int runMode, int runPrintLvl, int circuitCount, int interval);
    public int          setOvenCurveTemp                        (String devKey, int deviceType, int deviceCnt, int uid, int setTemUp, int setTemDown, int setTemMiddle, int puTempLevel, int pdTempLevel, int pmTempLevel, int puTempTime, int pdTempTime);
    /**
     * Takes the curve as a String appCurve and the time as separate hour, minute and second ints.
     * The result can be read through getOvenCurveSubscribeResult and the subscribe getters below.
     */
    public int          setOvenCurveSubscribe                   (String devKey, int deviceType, int deviceCnt, String appCurve, int uid, int subscribeTimeH, int subscribeTimeM, int subscribeTimeS);
    /**
     * Takes year, month, day, hour and minute as separate ints with no seconds field. The result
     * can only be read through getOvenSystemTimeSyncResult, as this call's int return is a
     * separate value.
     */
    public int          setOvenSystemTime                       (String devKey, int year, int month, int day, int hour, int min);
    public int          setOvenReadMenu                         (String devKey, int deviceType, int deviceCnt, int uid, int queryIndex);
    public String       getOvenMenuName                         (String devKey);
    public int          getOvenCurveSubscribeResult             (String devKey);
    public int          getOvenCurveSubscribeOpts               (String devKey);
    public int          getOvenSubscribeInfoResult              (String devKey);
    public int          getOvenSystemTimeSyncResult             (String devKey);
    public int          getOvenLampSet                          (String devKey);
    public int          getOvenChildLockStatus                  (String devKey);
    public int          getOvenCheckSetModeResult               (String devKey);
    public int          getOvenDescalingStatus                  (String devKey);
    public int          getOvenHeatError                        (String devKey);
    public int          getOvenTempError                        (String devKey);
    public int          getOvenTankStatus                       (String devKey);
    public int          getOvenUpPower                          (String devKey);
    public int          getOvenDownPower                        (String devKey);
    public int          getOvenMiddlePower                      (String devKey);
    public int          getOvenFanPower                         (String devKey);
    public int          getOvenRotaryFork                       (String devKey);
    public int          getOvenWorkCurve                        (String devKey);
    public int          getOvenWorkStat                         (String devKey);
    public int          getOvenSubscribeIndex                   (String devKey);
    public int          getOvenSubscribeUid                     (String devKey);
    public String       getOvenSubscribeMenuId                  (String devKey);
    /**
     * Hour, minute and second of the subscribe finish come from three separate calls. No single
     * call returns all three together.
     */
    public int          getOvenSubscribeFinshHour               (String devKey);
    public int          getOvenSubscribeFinshMin                (String devKey);
    public int          getOvenSubscribeFinshSec                (String devKey);
    public int          getOvenCheckCurve                       (String devKey);
    public int          getOvenSetUpTemp                        (String devKey);
    public int          getOvenSetDownTemp                      (String devKey);
    public int          getOvenSetMiddleTemp                    (String devKey);
    public int          getOvenRUpTemp                          (String devKey);
    public int          getOvenRDownTemp                        (String devKey);
    public int          getOvenRMiddleTemp                      (String devKey);
    public int          getOvenPassTime                         (String devKey);
    public int          getOvenCurrentTemp                      (String devKey);
    public int          getOvenUid                              (String devKey);
    public int          getOvenReservationMenuNum               (String devKey);
    public int          getOvenPerHeat                          (String devKey);
    public int          getOvenPower                            (String devKey);
    public int          getOvenCuntRunMode                      (String devKey);
    public int          getOvenTempSnError                      (String devKey);
    public int          getOvenStoreError                       (String devKey);
    public String       getOvenSoftVersion                      (String devKey);
    public String       getOvenProtocolVersion                  (String devKey);
    /**
     * Takes devKey, a query index and a field named reserver, all needed on every call.
     * getOvenSoftVersion and getOvenProtocolVersion above return the version text as Strings.
     */
    public int          setOvenQueryDevciesVersion              (String devKey, int queryIndex, int reserver);

    /****Atmosphere lamp*****/
    public int          setPlantGetAllStatus                    (String devKey);
    public int          setPlantLight                           (String devKey, int light);
    public int          setPlantAnion                           (String devKey, int anion);
    public int          setPlantPower                           (String devKey, int power);
    public int          setPlantMusic                           (String devKey, int music);
    public int          setPlantVolume                          (String devKey, int volume);
    public int          setPlantLightTimer                      (String devKey, int open, int hour, int min, int week, int r1, int g1, int b1);
    public int          getPlantPower                           (String devKey);
    public int          getPlantTemp                            (String devKey);
    public int          getPlantHumi                            (String devKey);
    public int          getPlantPm25Value                       (String devKey);
    public int          getPlantAnion                           (String devKey);
    public int          getPlantLight                           (String devKey);
    public int          getPlantMusic                           (String devKey);
    /****Counter*****/
    public int          setCounterReload                        (String devKey, int reload);
    public int          setCounterLED                           (String devKey, String led);
    public int          setCounterEnable                        (String devKey, String enable);
    public int          getCounterNumber                        (String devKey);
    /****Voltameter*****/
    public int          setVoltameterGetAllStatus               (String devKey, int index);
    /**
     * Adds an int chNum between power and index. This is the only power setter here carrying a
     * channel number, so reusing setLampPower calling code would drop an argument and fail to
     * compile.
     */
    public int          setVoltameterPower                      (String devKey, int power,  int chNum, int index);
    public int          getVoltameterPower                      (String devKey);
    public int          getVoltameterCurrent                    (String devKey);
    public int          getVoltameterVoltage                    (String devKey);
    public int          getVoltameterQuantity                   (String devKey);
    public int          getVoltameterPeriComErr                 (String devKey);
    /****Sensor*****/
    public int          setSensorGetAllStatus                   (String devKey, int index);
    public String       getSensorInTemp                         (String devKey);
    public String       getSensorInDehu                         (String devKey);
    public String       getSensorCO2                            (String devKey);
    public String       getSensorH2CO                           (String devKey);
    public String       getSensorPM25                           (String devKey);
    /****Box*****/
    public int          setBoxGetAllStatus                      (String devKey);
    public int          setBoxMode                              (String devKey, String mode);
    public int          setBoxTempLevel                         (String devKey, String level);
    public int          setBoxHumiLevel                         (String devKey, String level);
    public int          setBoxSmartCtrl                         (String devKey, int smart);
    public int          setBoxTransCmd                          (String devKey, String cmd);
    public String       getBoxMode                              (String devKey);
    public String       getBoxTempLevel                         (String devKey);
    public String       getBoxHumiLevel                         (String devKey);
    public String       getBoxInTemp                            (String devKey);
    public String       getBoxInHumi                            (String devKey);
    public String       getBoxCO2Val                            (String devKey);
    public String       getBoxH2COVal                           (String devKey);
    public String       getBoxPm25Val                           (String devKey);
    /****Hot Fan*****/
    public int          setHotFanGetAllStatus                   (String devKey, int index);
    public int          setHotFanMode                           (String devKey, String mode, int index);
    public int          setHotFanSpeed                          (String devKey, String speed, int index);
    public int          setHotFanPower                          (String devKey, int power, int index);
    public int          setHotFanTimerCtrl                      (String devKey, int timer, String value, int index);
    public String       getHotFanMode                           (String devKey);
    public String       getHotFanSpeed                          (String devKey);
    public int          getHotFanPower                          (String devKey);
    public int          getHotFanTimeStatus                     (String devKey);
    public String       getHotFanCO2                            (String devKey);
    public String       getHotFanTimerValue                     (String devKey);
    /****Outdoor machine*****/
    public String       getAirconIBusL                          (String key);
    public String       getAirconIBusH                          (String key);
    public int          getAirconIUV                            (String key);
    public int          getAirconICA                            (String key);
    public String       getAirconUCAL                           (String key);
    public String       getAirconUCAH                           (String key);
    public int          getAirconIAB                            (String key);
    public String       getAirconUABL                           (String key);
    public String       getAirconUABH                           (String key);
    public int          getAirconIBC                            (String key);
    public String       getAirconUBCL                           (String key);
    public String       getAirconUBCH                           (String key);
    /**
     * The error and protect getters that follow each return an int for one condition. Checking all
     * of them means one call per condition, and the calls share no single snapshot.
     */
    public int          getAirconTransformerSensorErr           (String key);
    public int          getAirconOutTempSensorErr               (String key);
    public int          getAirconOutChargeBoard                 (String key);
    public int          getAirconOutEEPROMErr                   (String key);
    public int          getAirconOutControlDriveCommErr         (String key);
    public int          getAirconOutCoilerOverLoadUp            (String key);
    public int          getAirconOutCoilerOverLoadDown          (String key);
    public int          getAirconOutCoilerSensorErr             (String key);
    public int          getAirconOutCoilerOvelloadProtect       (String key);
    public int          getAirconOutTempFN                      (String key);
    public int          getAirconOutPFCProtect                  (String key);
    public int          getAirconOutMaxCurrentProtect           (String key);
    public int          getAirconOutUnderTempProtect            (String key);
    public int          getAirconOutConflictErr                 (String key);
    public int          getAirconOutFoceInWindSpeed             (String key);
    public int          getAirconOutFoceInWindGate              (String key);
    public int          getAirconOutFoceInPowerOff              (String key);
    public int          getAirconOutWindMotorLock               (String key);
    public int          getAirconOutEEPROMDownload              (String key);
    public int          getAirconOutWindMotorSpeed              (String key);
    public int          getAirconOutElectSwellTemp              (String key);
    public int          getAirconOutDefrost                     (String key);
    public int          getAirconOutSideDefrost                 (String key);
    public int          getAirconOutRealRunWork                 (String key);
    public int          getAirconOutShowError                   (String key);
    public int          getAirconEEPROMDriverErr                (String key);
    public int          getAirconInverPWMInitErr                (String key);
    public int          getAirconCurrentSensorErr               (String key);
    public int          getAirconInvertACOverCurrentErr         (String key);
    public int          getAirconMCEErr                         (String key);
    public int          getAirconGratingProtecErr               (String key);
    public int          getAirconInverPWMlogicSetErr            (String key);
    public int          getAirconPFCPWMInitErr                  (String key);
    public int          getAirconPFCOffCheckErr                 (String key);
    public int          getAirconStepOutCheck                   (String key);
    public int          getAirconPFCPWMLogicSetErr              (String key);
    public int          getAirconInvertDCOverVolErr             (String key);
    public int          getAirconInvertDCUnderVolErr            (String key);
    public int          getAirconDCVolCheckErr                  (String key);
    public int          getAirconCurrentPulseErr                (String key);
    public int          getAirconPFCLowVolCheckErr              (String key);
    public int          getAirconPFCOverCurrentCheckErr         (String key);
    public int          getAirconInverterIPMEdgErr              (String key);
    public int          getAirconInverterIPMLevelErr            (String key);
    public int          getAirconPFCIPMEdgErr                   (String key);
    public int          getAirconPFCIPMLevelErr                 (String key);
    public int          getAirconADOffsetCheckErr               (String key);
    public int          getAirconMatchCompressTypeErr           (String key);
    public int          getAirconCurrentRegisterErr             (String key);
    public int          getAirconCompressStartErr               (String key);
    public int          getAirconMotorParamSetErr               (String key);
    public int          getAirconPhaseCLLimit                   (String key);
    public int          getAirconCondenserTemp                  (String key);
    public int          getAirconCompressStepOut                (String key);
    public int          getAirconIPMOverCurrentProtect          (String key);
    public int          getAirconPFCOverCurrentProtect          (String key);
    public int          getAirconIPMOverHeatProtect             (String key);
    public int          getAirconBusOverVolProtect              (String key);
    public int          getAirconBusUnderVolProtect             (String key);
    public int          getAirconACOverVolProtect               (String key);
    public int          getAirconACUnderVolProtect              (String key);
    public int          getAirconOSPressHypeProtect             (String key);
    public int          getAirconModuleAdjustLimit              (String key);
    public int          getAirconAC8Heat                        (String key);
    public int          getAirconCompressPerHeat                (String key);
    public int          getAirconOilReturn                      (String key);
    public int          getAirconModuleTempOLLimit              (String key);
    public int          getAirconComPipeTempProtect             (String key);
    public int          getAirconLowPressOverLoadUp             (String key);
    public int          getAirconLowPressOverLoadDown           (String key);
    public int          getAirconOverCurrentNoUp                (String key);
    public int          getAirconOverCurrentDown                (String key);
    public int          getAirconPumpAir                        (String key);
    public int          getAirconInCoilFreOverLoadUp            (String key);
    public int          getAirconInCoilFreOverLoadDown          (String key);
    public int          getAirconDriverRate                     (String key);
    public int          getAirconTagetRate                      (String key);
    public int          getAirconCompressEHeat                  (String key);
    public int          getAirconShare                          (String key);
    public int          getAirconShareECONoUp                   (String key);
    public int          getAirconShareECOLimit                  (String key);
    public int          getAirconRefrigeranLeak                 (String key);
    public int          getAirconOSLowFrequencyProtect          (String key);
    public int          getAirconRunRate                        (String key);
    public int          getAirconVentingTempOverProtect         (String key);
    public int          getAirconVentingTempSeneorErr           (String key);
    public int          getAirconEEPROMUpdate                   (String key);

    /****Indoor machine*****/
    public int          getAirconInCoilerOverLoadUp             (String key);
    public int          getAirconInCoilerOverLoadDown           (String key);
    public int          getAirconIndoorTempSensorErr            (String key);
    public int          getAirconIndoorCoilerSensorErr          (String key);
    public int          getAirconInWindMotorSpeed               (String key);
    public int          getAirconInAntiFreezeProtect            (String key);
    public int          getAirconTempErr                        (String key);
    public int          getAirconIndoorCommunErr                (String key);
    public int          getAirconInKeypadCommunErr              (String key);
    public int          getAirconInScreenCommunErr              (String key);
    public int          getAirconInPowerCommunErr                   (String key);
    public int          getAirconIndoorWindMotorErr             (String key);
    public int          getAirconInEEPROMErr                    (String key);
    public int          getAirconOutRadiatorHTemp               (String key);
    public int          getAirconAirQualityLevel                (String key);
    public int          getAirconInCommOutToDown                (String key);
    public int          getAirconOneForAll                      (String key);
    public int          getAirconHasPM25Check                   (String key);
    public int          getAirconTempCtlPowerOff                (String key);
    public int          getAirconVentingTemp                    (String key);
    public int          getAirconFourGate                       (String key);
    public int          getAirconIndoorHumiSensorErr            (String key);
    public int          getAirconDehumiGate                     (String key);
    public int          getAirconEnergyConservation             (String key);
    public int          getAirconEnergyConservationFN           (String key);
    public int          getAirconIndoorVoltageZeroErr           (String key);
    public int          getAirconDualMode                       (String key);
    public int          getAirconDualModeFN                     (String key);
    public int          getAirconIndoorDrainsWaterPumpErr       (String key);
    public int          getAirconWindWork                       (String key);
    public int          getAirconTagetVentingTemp               (String key);
    public int          getAirconInWIFICommunErr                (String key);

    //Attribute get/set interface.
    public int          setAirconPower                          (String devKey, int power, int index);
    public int          setAirconMode                           (String devKey, String mode, int index);
    public int          setAirconTemp                           (String devKey, int temp, int index);
    public int          setAirconWindSpeed                      (String devKey, String windspeed, int index);
    /**
     * Takes a String windMode with an int windAngle. setAirconHorizontalWind takes three ints,
     * windCtrl, windX and windY, so the two wind directions are set through different shapes.
     */
    public int          setAirconVerticalWind                   (String devKey, String windMode, int windAngle, int index);
    public int          setAirconHorizontalWind                 (String devKey, int windCtrl, int windX, int windY, int index);
    public int          setAirconSleepMode                      (String devKey, String sleepMode, int index);
    public int          setAirconElecHeat                       (String devKey, int elecHeat, int index);
    public int          setAirconEfficient                      (String devKey, int efficient, int index);
    public int          setAirconDualMode                       (String devKey, int dualmode, int index);
    public int          setAirconBacklight                      (String devKey, int backlight, int index);
    public int          setAirconLEDLight                       (String devKey, int led, int index);
    public int          setAirconScreenLight                    (String devKey, int light, int index);
    /**
     * Takes an int mode, then hour, mins, repeat and minToRun as Strings. Numeric checks on those
     * four are left to the implementation. setAirconRTimePowerOff has the identical signature, so
     * the two can be called from one helper.
     */
    public int          setAirconRTimePowerOn                   (String devKey, int mode, String hour, String mins, String repeat, String minToRun, int index);
    public int          setAirconRTimePowerOff                  (String devKey, int mode, String hour, String mins, String repeat, String minToRun, int index);
    public int          setAirconMuteMode                       (String devKey, int mutemode, int index);
    public int          setAirconBrightness                     (String devKey, int brightness, int index);
    public int          setAirconEnergySave                     (String devKey, int energySave, int index);
    /**
     * The two get-all calls take devKey and index, like the other setters, and return int. The
     * values they bring in are read through the getters that follow.
     */
    public int          setAirconGetAllFunctions                (String devKey, int index);
    public int          setAirconGetAllStatus                   (String devKey, int index);
    /**
     * Many getters from here come in value and FN pairs, for example getAirconMode with
     * getAirconModeFN. The value can be a String or an int, while the FN form is an int. Reading
     * both takes two calls.
     */
    public String       getAirconMode                           (String devKey);
    public int          getAirconModeFN                         (String devKey);
    public int          getAirconPower                          (String devKey);
    public int          getAirconPowerFN                        (String devKey);
    public int          getAirconSetTemp                        (String devKey);
    public int          getAirconSetTempFN                      (String devKey);
    public int          getAirconRealityTemp                    (String devKey);
    public int          getAirconInTemp                         (String devKey);
    public int          getAirconInTempFN                       (String devKey);
    public int          getAirconOutTemp                        (String devKey);
    public int          getAirconSetHumi                        (String devKey);
    public String       getAirconWindSpeed                      (String devKey);
    public int          getAirconWindSpeedFN                    (String devKey);
    public int          getAirconVerticalWindCtrl               (String devKey);
    public int          getAirconVerticalWindCtrlFN             (String devKey);
    public String       getAirconVerticalWindMode               (String devKey);
    public int          getAirconVerticalWindModeFN             (String devKey);
    public int          getAirconHorizontalWindCtrl             (String devKey);
    public int          getAirconHorizontalWindCtrlFN           (String devKey);
    public int          getAirconEfficient                      (String devKey);
    public int          getAirconEfficientFN                    (String devKey);
    public String       getAirconSleepMode                      (String devKey);
    public int          getAirconSleepModeFN                    (String devKey);
    public int          getAirconElecHeat                       (String devKey);
    public int          getAirconElecHeatFN                     (String devKey);
    /**
     * The timed power on and off getters split into an int state, String hour and String minute,
     * each with an FN partner. Reading one full timer takes six calls.
     */
    public int          getAirconRTPowerOn                      (String devKey);
    public int          getAirconRTPowerOnFN                    (String devKey);
    public String       getAirconRTPowerOnHour                  (String devKey);
    public int          getAirconRTPowerOnHourFN                (String devKey);
    public String       getAirconRTPowerOnMins                  (String devKey);
    public int          getAirconRTPowerOnMinsFN                (String devKey);
    public int          getAirconRTPowerOff                     (String devKey);
    public int          getAirconRTPowerOffFN                   (String devKey);
    public String       getAirconRTPowerOffHour                 (String devKey);
    public int          getAirconRTPowerOffHourFN               (String devKey);
    public String       getAirconRTPowerOffMins                 (String devKey);
    public int          getAirconRTPowerOffMinsFN               (String devKey);
    public int          getAirconMute                           (String devKey);
    public int          getAirconMuteFN                         (String devKey);
    /**
     * Returns the VOC level as a String with an int valid flag beside it. The PM2.5 level, by
     * contrast, is an int and has no valid getter here.
     */
    public String       getAirconVOCLevel                       (String devKey);
    public int          getAirconVOCValid                       (String devKey);
    public int          getAirconPM25Level                      (String devKey);
    public int          getAirconBacklight                      (String devKey);
    public int          getAirconBacklightFN                    (String devKey);
    public int          getAirconLED                            (String devKey);
    public int          getAirconLEDFN                          (String devKey);
    public int          getAirconScreen                         (String devKey);
    public int          getAirconScreenFN                       (String devKey);
    public int          getAirconScreenBrightness               (String devKey);
    public int          getAirconScreenBrightnessFN             (String devKey);
    /**
     * The last getter takes devKey and returns an int. Like the others it can only report state
     * the implementation already holds.
     */
    public int          getAirconTempValueSwitch                (String devKey);

}
