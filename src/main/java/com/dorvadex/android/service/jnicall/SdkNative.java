/*
 * Connects Java code to the native iot_sdk library. A static initializer loads the library once,
 * when the class is first initialized. Every method apart from the constructor and
 * onNativeCallback is declared native, so its body lives in that library. onNativeCallback is the
 * only Java-implemented entry point besides the constructor: it passes a result string to the
 * IotService given at construction, and drops the string when that service is null. A failed load
 * is only logged, so the class still initializes, but any later call to a native method throws
 * UnsatisfiedLinkError.
 */
package com.dorvadex.android.service.jnicall;

import android.util.Log;

import com.dorvadex.android.service.IotService;

public class SdkNative {


    /**
     * Two int codes exposed as public constants; nothing in this class reads them, so their
     * meaning is set by whatever code compares against them.
     */
    public static final int JNICALL_ONLINE = 34567;
    public static final int JNICALL_RERF = 123456;
    /**
     * Five consecutive public codes, from STATUS_NULL = 0 up to STATUS_4G = 4. For example,
     * STATUS_3G is 3. Nothing inside this class references them.
     */
    public static final int STATUS_NULL = 0;
    public static final int STATUS_WIFI = 1;
    public static final int STATUS_2G = 2;
    public static final int STATUS_3G = 3;
    public static final int STATUS_4G = 4;

    /**
     * Every log line from this class uses this tag, and TAG_SUB is put in front of each message to
     * mark its source.
     */
    private static final String TAG = "IotService";
    /**
     * This is a compile-time constant that evaluates to "[SdkNative] ". The success log line
     * therefore reads "[SdkNative] load iot_sdk.so succeed !".
     */
    private static final String TAG_SUB = "[" + "SdkNative" + "] ";
    /**
     * The only target for native results. It is assigned only in the constructor, and while it is
     * null onNativeCallback does nothing.
     */
    private IotService baseService = null;

    static {
        // The load is wrapped so that a missing or unloadable library cannot make class
        // initialization throw. Without this catch, the first use of SdkNative would fail with an
        // error instead of a log line.
        try {
            // System.loadLibrary maps the short name to the platform file name, which is
            // libiot_sdk.so on Android. It runs once per class loader, before any constructor or
            // native call.
            System.loadLibrary("iot_sdk");
            Log.d(TAG, TAG_SUB + "load iot_sdk.so succeed !");
        } catch (Throwable e) {
            // Catching Throwable covers UnsatisfiedLinkError and SecurityException. After this
            // path runs, every native method below throws UnsatisfiedLinkError when invoked.
            Log.e(TAG, TAG_SUB + "load iot_sdk.so fail : " + e.getMessage());
        }
    }

    /**
     * Takes one result string and forwards it unchanged, so all parsing happens in
     * IotService.jniCallbackParse. The forwarding runs on whatever thread invokes this method,
     * with no thread switch.
     */
    public void onNativeCallback(String result) {
        // When the instance was built with a null service, results are dropped silently, without
        // even the verbose log line.
        if (baseService == null) {
            return;
        }

        // The verbose log happens only after the null check, so dropped results never appear in
        // the log.
        Log.v(TAG, TAG_SUB + "onNativeCallback : " + result);

        baseService.jniCallbackParse(result);
    }

    /**
     * By the time this runs, the static initializer has already tried to load the library.
     * Constructing an instance therefore never loads it again and never reports a load failure.
     */
    public SdkNative(IotService baseService) {
        this.baseService = baseService;
    }

    /* native functions */

    public native void nativeInitilize();

    /**
     * The string comes straight from the library; a native method can return null, so callers
     * should not assume a non-null value.
     */
    public native String getSdkVersion();

    public native void nativeSetCallback();

    /**
     * 启动IOT后台服务
     */
    public native void startIotService(String urlInfo);

    /**
     * IOT后台服务停止
     */
    public native void stopIotService();

    /**
     * 向指定的设备发送内容
     * @param name 设备名称
     * @param send 需要发送的内容
     */
    public native int setToDevice(String name, String send);

    /**
     * 更新网络状态
     */
    public native void blinkUpdateNetStatus(int netType, String netInfo);

    /**
     * Blink 数据查询
     */
    public native String blinkGet(String json);

    /**
     * 控制云平台设备
     */
    public native int blinkSet(String json);


    /**
     * 向Rule引擎添加设备
     */
    public native int ruleAddDevice(String name);
    /**
     * Overload with an extra info string. Java picks this one by argument count, so
     * ruleAddDevice("a") calls the one-argument version and ruleAddDevice("a", "b") calls this
     * one. Each overload binds to its own native implementation.
     */
    public native int ruleAddDevice(String name,String info);

    /**
     * 启动/停止Rule服务
     */
    public native void ruleStartService(String info);
    /**
     * Takes no argument, unlike ruleStartService, which takes an info string.
     */
    public native void ruleStopService();


    /**
     * 设置Rule规则
     */
    public native int ruleSet(String json);


    /**
     * 获取Rule执行状态
     */
    public native String ruleGet(String json);

    /**
     * Rule 数据同步
     */
    public native int ruleUpdateSceneJson(int action,String json);

    /**
     * Lan 数据同步
     */
    public native int restfulUpdateSceneJson(int action,String json);

    /**
     * 获取设备在线情况
     * */
    public native int getDeviceOnline(String deviceName);

    /**
     * 添加设备
     */
    public native int addDevice(String deviceName,String brokerUrl,String clientId,String userName,String userPwd,String info);
    /**
     * This overload adds a trailing extra string to the six-argument addDevice. Both return an int
     * status whose meaning the library defines.
     */
    public native int addDevice(String deviceName,String brokerUrl,String clientId,String userName,String userPwd,String info,String extra);
    /**
     * 删除设备
     */
    public native int removeDevice(String deviceName);

    /**
     * 获取设备重连次数
     */
    public native int getDeviceReconnectCount(String deviceName);


    /**
     * 发送UDP包
     * @param guid 设备ID
     * @param cmd 命令
     * @param iPort 端口号
     * @param iTimes 发送次数
     */
    public native int startSendUdpPackage(String guid, String cmd, int iPort,
                                          int iTimes);

    /**
     * 停止发送UDP包
     */
    public native void stopSendUdpPackage();



    /**
     * 接收UDP包
     * @param host 主机地址
     * @param port  端口号
     */
    public native int startReceiveUdpPackage(String host, int port);

    /**
     * 停止接收UDP包
     */
    public native void stopReceiveUdpPackage();

    /**
     * Bestlink底层协议发送包
     */
    public native int startSendBestlinkPackage(String guidStr, String cmd);

    /**
     * 停止Bestlink底层协议发包
     */
    public native void stopSendBestlinkPackage();

    /**
     * 获取服务状态
     */
    public native boolean getServiceStatus();


    /**
     * Takes seven arguments: six strings followed by an int timeOut. It returns an int result,
     * while the LAN variant below returns nothing.
     */
    public native int startDeviceConfig(String deviceName,String password,String deviceId,String productKey,String deviceSecret
        ,String productSecret,int timeOut);
    /**
     * Parameter order differs from startDeviceConfig: timeOut comes right after password, before
     * deviceId, and a second int named time comes last. Callers must match this order exactly,
     * because every position that takes a String will also accept the wrong string.
     */
    public native void startDeviceConfigOnLan(String deviceName,String password,int timeOut,String deviceId,String productKey,String deviceSecret
            ,String productSecret,int time);
    /**
     * Takes no argument, so it cannot say which of the two configuration calls above it applies
     * to.
     */
    public native void stopDeviceConfig();


    /**
     * Binding between these Java declarations and the library depends on method name, parameter
     * types, return type and the class's package. Renaming or re-typing any of them, or moving the
     * class, can break linkage and cause UnsatisfiedLinkError at call time.
     */
    public native String restfulGetDeviceExcute(String deviceid);

    public native String restfulGetDeviceExcuteValue(String deviceid,String pointId);

    /**
     * From here on, most getters take an int named position, index, postion or id and return a
     * single int or String field. The int values and the valid ranges are defined entirely by the
     * library.
     */
    public native int restfulGetUserPossId();
    public native String restfulGetSceneJson();
    public native String restfulGetSceneType(int position);
    public native int restfulGetSceneTypeCount();
    public native String restfulGetRoomName(int deviceid);
    public native int restfulGetRoomAirScore(int deviceid);
    public native int restfulGetRoomApplianceSize(int deviceid);
    public native int restfulGetRoomApplianceByPosition(int deviceid,int position);
    /**
     * Registration and authentication pass the same five strings in the same order, phone first
     * and extra last.
     */
    public native int restfulStartUserRegister(String phone,String password,String captcha,String country,String extra);
    public native int restfulStartUserAuth(String phone,String password,String captcha,String country,String extra);
    public native int restfulStartUserGetVerificationCode(String phone);
    public native int restfulStartUserCheckVerificationCode(String phone,String code);
    public native int restfulStartUserResetPassword(String phone,String password,String code);
    /**
     * Nine positional strings. Since all are String, Java cannot catch swapped arguments, so order
     * must follow this declaration.
     */
    public native int restfulStartUserUpdate(String nickName,String roleName,String sign,String material,String roleIcon,String phone,String emailAddr,String address,String extra);
    public native int restfulGetHomeCount();
    public native int restfulGetHomeIdByPosition(int index);
    public native String restfulGetHomeNameById(int index);
    public native String restfulGetHomeStatus(int index);
    /**
     * Returns nothing, so nothing about the outcome comes back from this call itself.
     */
    public native void restfulAddAppliance(String info,String extra);
    public native void restfulAddApplianceToRoom(int appld, int roomid);
    public native void restfulDelectApplianceFromRoom(int appld, int roomid);
    public native void restfulAddRoomToHouse(String roomName, String homeId);
    public native int restfulGetApplianceCount();
    public native int restfulGetApplianceIdByModuleId(String key);
    public native int restfulGetRoomIdByModuleId(String key);
    public native int restfulGetApplianceControlState(int id);
    public native int restfulGetApplianceIdByPosition(int position);
    public native String restfulGetApplianceName(int position);
    /**
     * The tab after native is only whitespace and does not change the declaration.
     */
    public native String	restfulGetApplianceTypeById(int position);
    public native String	restfulGetBoxShareCode(int id);
    /**
     * Like every void Start method below, this returns no value. Anything it produces can only be
     * observed through later getter calls or through onNativeCallback.
     */
    public native void	restfulStartGetUserStationList();
    public native String restfulGetUserStation();
    public native int	restfulGetUserStationId();
    public native void restfulStartGetUserUpdateStation(int id,String station);
    /**
     * Takes a boolean, while restfulStopService takes no argument.
     */
    public native void restfulStartService(boolean status);
    public native void restfulStopService();
    public native int restfulGetUserReward();
    public native void	restfulStartGetUserInfo();
    public native String	restfulGetUserName();
    public native String	restfulGetUserSex();
    public native String	restfulGetUserSigin();
    public native String	restfulGetUserAddress();
    public native int	restfulGetUserType();
    public native String	restfulGetUserPhoneNum();
    public native int	restfulGetUserRewardRecordNum();
    public native int	restfulGetUserRewardRecordIdByPosition(int position);
    public native String restfulGetUserRewardRecordTitle(int index);
    public native int	restfulGetUserRewardRecordType(int index);
    public native int	restfulGetUserRewardMoney(int index);
    public native String restfulGetUserRewardRecordDescription(int index);
    public native String restfulGetUserRewardRecordTime(int index);
    /**
     * Declared after the reward-record getters. Declaration order in this class has no effect on
     * call order.
     */
    public native void	restfulStartGetUserRewardRecordList();
    public native void	restfulStartGetAdvisoryAnswerList();
    /**
     * Takes two ints, index and position, while its sibling getters take a single int.
     */
    public native int	restfulGetAdvisoryAnswerIdByPosition(int index,int position);
    public native int	restfulGetAdvisoryAnswerNum(int index);
    public native void	restfulStartSetAdvisoryBestAnswer(int id);
    public native void	restfulStartGetAdvisoryList();
    public native String	restfulGetAdvisoryAnswerName(int index);
    public native String	restfulGetAdvisoryAnswerNickName(int index);
    public native String	restfulGetAdvisoryAnswerDescription(int index);
    public native String	restfulGetAdvisoryAnswerTime(int index);
    public native int	restfulGetAdvisoryTips(int index);
    public native String	restfulGetAdvisoryDescription(int index);
    public native String	restfulGetAdvisoryTime(int index);
    public native String	restfulGetAdvisoryUserName(int index);
    public native int	restfulGetAdvisoryUserId(int index);
    public native int	restfulGetAdvisoryAnswers(int position);
    public native int	restfulGetAdvisoryThumbupStatus(int position);
    public native int	restfulGetAdvisoryFollowStatus(int position);
    public native int	restfulGetAdvisoryCollectStatus(int position);
    public native int	restfulGetAdvisoryThumbupCount(int position);
    public native void	restfulStartAdvisoryThumbup(int position);
    public native void	restfulStartAdvisoryCollect(int position);
    public native int	restfulGetAdvisoryNum();
    public native void	restfulStartAdvisoryFollow(int position);
    public native void	restfulStartAdvisoryCancelFollow(int position);
    public native int	restfulGetAdvisoryIdByPosition(int postion);
    public native String	restfulGetAdvisoryUserUrl(int position);
    public native String	restfulGetAdvisoryTitle(int position);
    public native void	restfulStartGetMyAdvisoryList();
    public native int	restfulGetMyAdvisoryNum();
    public native int	restfulGetMyAdvisoryIdByPosition(int postion);
    public native String	restfulGetMyAdvisoryDescription(int position);
    public native String	restfulGetMyAdvisoryTitle(int position);
    public native String	restfulGetMyAdvisoryTime(int position);
    public native int	restfulGetMyAdvisoryAnswers(int position);
    public native int	restfulGetMyAdvisoryTips(int position);
    public native int	restfulGetMyAdvisoryAnswerBestStatus(int position);
    /**
     * These four MyAdvisory getters use parameter names name and sex, but each still takes a
     * single int, like the position-based getters around them.
     */
    public native int	restfulGetMyAdvisoryCollectStatus(int name);
    public native int	restfulGetMyAdvisoryFollowStatus(int sex);
    public native int	restfulGetMyAdvisoryThumbupCount(int sex);
    public native int	restfulGetMyAdvisoryThumbupStatus(int sex);

    /**
     * Takes an int id plus two strings, in that order.
     */
    public native void	restfulStartPublishAdvisory(int id,String type,String num);
    public native void	restfulStartReplyAdvisoryComment(int id,String num);
    public native int	restfulGetCourseNum();
    public native String	restfulGetCourseTitle(int position);
    public native String	restfulGetCourseDescription(int position);
    public native String	restfulGetCourseHeadUrl(int position);
    public native String	restfulGetCourseTeacherDescription(int position);
    public native String	restfulGetCourseAddress(int position);
    public native String	restfulGetCourseTime(int position);
    public native int	restfulGetCourseJoinStatus(int position);
    public native int	restfulGetCourseFollowStatus(int position);
    public native int	restfulGetCourseCollectStatus(int position);
    public native int	restfulGetCourseThumbupCount(int position);
    public native int	restfulGetCourseThumbupStatus(int position);
    public native int	restfulGetCourseMember(int position);
    public native void	restfulStartCourseThumbup(int position);
    public native void	restfulStartCourseCollect(int position);
    public native void	restfulStartCourseFollow(int position);
    public native void	restfulStartCourseCancelFollow(int position);
    public native void	restfulStartJoinCourse(int position);
    public native int	restfulGetCourseIdByPosition(int postion);
    public native void	restfulStartGetCourseList();
    /**
     * Takes no argument and returns an int, unlike the position-indexed getters.
     */
    public native int	restfulGetTemperature();
    public native String	restfulGetSersorsCondition();
    public native String	restfulGetStation(int position);
    public native int	restfulGetStationId();
    public native int	restfulGetStationNum();

    /**
     * Overload rules do not apply here, because the name differs from restfulGetStationId, which
     * takes no argument.
     */
    public native int	restfulGetStationIdByPosition(int postion);
    public native void	restfulStartGetTeacherList();

    public native int	restfulGetTeacherNum();
    public native String	restfulGetTeacherName(int postion);
    public native String	restfulGetTeacherHeadUrl(int postion);
    public native String	restfulGetTeacherDescription(int postion);
    public native String	restfulGetTeacherCourseInfo(int id);
    public native int	restfulGetTeacherIdByPosition(int id);
    public native void	restfulStartGetMessageList();
    public native int	restfulGetMessageColumnNum();
    public native int	restfulGetMessageNum();
    public native String	restfulGetMessageColumnTitle(int position);

    /**
     * Each entry in the message column series takes a single int position.
     */
    public native int	restfulGetMessageColumnIdByPosition(int position);
    /**
     * Two-int overload of restfulGetMessageIdByPosition. A call with two ints, such as (1, 2),
     * resolves here, and a call with one int resolves to the declaration below.
     */
    public native int	restfulGetMessageIdByPosition(int position1,int position2);

    /**
     * Single-int overload. Java picks the overload at compile time by argument count, and each
     * overload reaches a separate native implementation.
     */
    public native int	restfulGetMessageIdByPosition(int position);
    public native int	restfulGetMessageWatchers(int position);

    public native String	restfulGetMessageContentUrl(int position);
    public native String	restfulGetMessageTitle(int position);
    public native String restfulGetMessageUserName(int position);
    public native int restfulGetMessageUserId(int position);

    public native String	restfulGetMessageUserUrl(int position);
    public native String	restfulGetMessageTime(int position);
    public native int	restfulGetMessageThumbupCount(int id);
    public native int	restfulGetMessageThumbupStatus(int id);
    public native int	restfulGetMessageCollectStatus(int id);
    public native int	restfulGetMessageFollowStatus(int id);
    public native void restfulStartMessageThumbup(int id);
    public native void restfulStartMessageCollect(int id);
    public native void restfulStartMessageFollow(int id);
    public native void restfulStartMessageCancelFollow(int id);
    /**
     * Overloads restfulGetMessageNum() above. restfulGetMessageNum(3) calls this version, while
     * restfulGetMessageNum() calls the no-argument one.
     */
    public native int  restfulGetMessageNum(int position);
    public native int  restfulGetMessageAnswers(int position);
    public native String  restfulGetMessageCommentName(int position);
    public native String  restfulGetMessageCommentTime(int position);
    public native String  restfulGetMessageCommentUserUrl(int position);
    public native String  restfulGetMessageCommentDescription(int position);
    public native void restfulStartGetMessageCommentList();
    public native void restfulStartReplyMessageComment(int id,String content);

    public native int  	restfulGetMessageCommentNum(int position);
    /**
     * Takes two ints, while restfulGetMessageCommentNum takes one.
     */
    public native int  	restfulGetMessageCommentIdByPosition(int position1,int position2);
    public native void	restfulStartGetProjectList();

    public native int  	restfulGetProjectNum();
    public native int  	restfulGetProjectFollowStatus(int position);
    public native int  	restfulGetProjectThumbupCount(int position);
    public native int  	restfulGetProjectCollectStatus(int position);
    public native int  	restfulGetProjectIdByPosition(int position);
    public native String  	restfulGetProjectContentUrl(int position);
    public native String  	restfulGetProjectTitle(int position);
    public native String  	restfulGetProjectUserName(int position);
    public native int  		restfulGetProjectUserId(int position);
    public native String  	restfulGetProjectUserUrl(int position);
    public native String  	restfulGetProjectContent(int position);
    public native String  	restfulGetProjectUpdateTime(int position);
    public native int  	    restfulGetProjectThumbupStatus(int position);
    public native int  	    restfulGetProjectCommentCount(int position);
    public native int  	    restfulGetProjectWatchers(int position);
    public native void		restfulStartProjectCollect(int id);
    public native void		restfulStartProjectFollow(int id);
    public native void		restfulStartProjectCancelFollow(int id);
    public native void		restfulStartProjectThumbup(int id);
    public native void restfulStartGetProjectCommentList();
    public native int  restfulGetProjectCommentNum(int position);
    /**
     * The project comment series follows the message comment series: a void list call, a count per
     * position, a two-int id lookup and per-position string fields.
     */
    public native int  restfulGetProjectCommentIdByPosition(int position1,int position2);
    public native String  restfulGetProjectCommentName(int position);
    public native String  restfulGetProjectCommentTime(int position);
    public native String  restfulGetProjectCommentUserUrl(int position);
    public native String  restfulGetProjectCommentDescription(int position);
    public native void restfulStartReplyProjectComment(int id,String content);

    /**
     * The Scheme, Product, Data and Server blocks that follow share one shape: a void Start list
     * call, column count, title and id, a per-column count, per-position fields, two void Start
     * actions and two trailing overloads.
     */
    public native void	restfulStartGetSchemeList();

    public native int  	restfulGetSchemeColumnNum();
    public native String  	restfulGetSchemeColumnTitle(int position);
    public native int  	restfulGetSchemeColumnIdByPosition(int position);
    public native int  	restfulGetSchemeNum(int position);
    public native int  	restfulGetSchemeFollowStatus(int position);
    public native int  	restfulGetSchemeThumbupCount(int position);
    public native int  	restfulGetSchemeCollectStatus(int position);
    public native int  	restfulGetSchemeIdByPosition(int position);
    public native String  	restfulGetSchemeContentUrl(int position);
    public native String  	restfulGetSchemeTitle(int position);
    public native String  	restfulGetSchemeTime(int position);
    public native String  	restfulGetSchemeUserName(int position);
    public native int  		restfulGetSchemeUserId(int position);
    public native String  	restfulGetSchemeUserUrl(int position);
    public native int  	    restfulGetSchemeThumbupStatus(int position);
    public native int  	    restfulGetSchemeWatchers(int position);
    public native void		restfulStartSchemeCollect(int id);
    public native void		restfulStartSchemeThumbup(int id);

    /**
     * Two-int overload of restfulGetSchemeIdByPosition. A single-int call such as
     * restfulGetSchemeIdByPosition(0) still resolves to the earlier declaration.
     */
    public native int  	restfulGetSchemeIdByPosition(int position1,int position2);
    /**
     * No-argument overload of restfulGetSchemeNum. A call with one int resolves to the
     * restfulGetSchemeNum(int) declared earlier in this block.
     */
    public native int  	restfulGetSchemeNum();

    public native void	restfulStartGetProductList();

    public native int  	restfulGetProductColumnNum();
    public native String  	restfulGetProductColumnTitle(int position);
    public native int  	restfulGetProductColumnIdByPosition(int position);
    public native int  	restfulGetProductNum(int position);
    public native int  	restfulGetProductFollowStatus(int position);
    public native int  	restfulGetProductThumbupCount(int position);
    public native int  	restfulGetProductCollectStatus(int position);
    public native int  	restfulGetProductIdByPosition(int position);
    public native String  	restfulGetProductContentUrl(int position);
    public native String  	restfulGetProductTitle(int position);
    public native String  	restfulGetProductTime(int position);
    public native String  	restfulGetProductUserName(int position);
    public native int  		restfulGetProductUserId(int position);
    public native String  	restfulGetProductUserUrl(int position);
    public native int  	    restfulGetProductThumbupStatus(int position);
    public native int  	    restfulGetProductWatchers(int position);
    public native void		restfulStartProductCollect(int id);
    public native void		restfulStartProductThumbup(int id);

    /**
     * Same overload pair as in the Scheme block: the two-int variant here and the one-int variant
     * earlier in this block bind to different native implementations.
     */
    public native int  	restfulGetProductIdByPosition(int position1,int position2);
    public native int  	restfulGetProductNum();

    public native void	restfulStartGetDataList();

    public native int  	restfulGetDataColumnNum();
    public native String  	restfulGetDataColumnTitle(int position);
    public native int  	restfulGetDataColumnIdByPosition(int position);
    public native int  	restfulGetDataNum(int position);
    public native int  	restfulGetDataFollowStatus(int position);
    public native int  	restfulGetDataThumbupCount(int position);
    public native int  	restfulGetDataCollectStatus(int position);
    public native int  	restfulGetDataIdByPosition(int position);
    public native String  	restfulGetDataContentUrl(int position);
    public native String  	restfulGetDataTitle(int position);
    public native String  	restfulGetDataTime(int position);
    public native String  	restfulGetDataUserName(int position);
    public native int  		restfulGetDataUserId(int position);
    public native String  	restfulGetDataUserUrl(int position);
    public native int  	    restfulGetDataThumbupStatus(int position);
    public native int  	    restfulGetDataWatchers(int position);
    public native void		restfulStartDataCollect(int id);
    public native void		restfulStartDataThumbup(int id);

    /**
     * Two-int overload within the Data block, resolved by argument count against the single-int
     * restfulGetDataIdByPosition above.
     */
    public native int  	restfulGetDataIdByPosition(int position1,int position2);
    public native int  	restfulGetDataNum();


    /**
     * The Server block repeats the Data block's signatures exactly, with only the name part
     * changed.
     */
    public native void	restfulStartGetServerList();

    public native int  	restfulGetServerColumnNum();
    public native String  	restfulGetServerColumnTitle(int position);
    public native int  	restfulGetServerColumnIdByPosition(int position);
    public native int  	restfulGetServerNum(int position);
    public native int  	restfulGetServerFollowStatus(int position);
    public native int  	restfulGetServerThumbupCount(int position);
    public native int  	restfulGetServerCollectStatus(int position);
    public native int  	restfulGetServerIdByPosition(int position);
    public native String  	restfulGetServerContentUrl(int position);
    public native String  	restfulGetServerTitle(int position);
    public native String  	restfulGetServerTime(int position);
    public native String  	restfulGetServerUserName(int position);
    public native int  		restfulGetServerUserId(int position);
    public native String  	restfulGetServerUserUrl(int position);
    public native int  	    restfulGetServerThumbupStatus(int position);
    public native int  	    restfulGetServerWatchers(int position);
    public native void		restfulStartServerCollect(int id);
    public native void		restfulStartServerThumbup(int id);

    /**
     * Two-int overload paired with the single-int restfulGetServerIdByPosition above.
     */
    public native int  	restfulGetServerIdByPosition(int position1,int position2);
    /**
     * No-argument overload of restfulGetServerNum, paired with the int-argument version above.
     */
    public native int  	restfulGetServerNum();


}
