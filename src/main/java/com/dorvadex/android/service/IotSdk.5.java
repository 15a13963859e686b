package com.dorvadex.android.service;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade over the native SDK reached through iotService. Each method forwards its arguments
 * unchanged and returns the native result, or a fixed fallback when no service is attached.
 */
public class IotSdk implements IIotSdk {

    /**
     * Every forwarding method tests this field first, so all calls stay usable while it is null;
     * they then return a fallback or do nothing.
     */
    private IotService iotService = null;


    @Override
    public int restfulGetServerColumnIdByPosition(int nPos) {
        // Int getters fall back to -1 without reaching the native layer, so a caller cannot tell
        // this case from a native call that itself returns -1.
        return iotService != null ? iotService.getSdkNative().restfulGetServerColumnIdByPosition(nPos) : -1;
    }

    @Override
    public int restfulGetServerColumnNum() {
        return iotService != null ? iotService.getSdkNative().restfulGetServerColumnNum() : -1;
    }

    @Override
    public String restfulGetServerColumnTitle(int columnId) {
        // String getters mostly fall back to the empty string when no service is attached; a few
        // return null instead, so callers should handle both.
        return iotService != null ? iotService.getSdkNative().restfulGetServerColumnTitle(columnId) : "";
    }

    @Override
    public String restfulGetServerContentUrl(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerContentUrl(serverId) : "";
    }

    @Override
    public int restfulGetServerFollowStatus(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerFollowStatus(serverId) : -1;
    }

    @Override
    public int restfulGetServerIdByPosition(int nPos) {
        // Single-argument form; the two-argument overload below also takes a columnId and forwards
        // both values.
        return iotService != null ? iotService.getSdkNative().restfulGetServerIdByPosition(nPos) : -1;
    }

    @Override
    public int restfulGetServerIdByPosition(int columnId, int nPos) {
        // The column id comes first and the position second, matching the native call's argument
        // order.
        return iotService != null ? iotService.getSdkNative().restfulGetServerIdByPosition(columnId, nPos) : -1;
    }

    @Override
    public int restfulGetServerNum() {
        return iotService != null ? iotService.getSdkNative().restfulGetServerNum() : -1;
    }

    @Override
    public int restfulGetServerNum(int columnId) {
        // Overload restricted by column id; the no-argument form above passes nothing extra to the
        // native layer.
        return iotService != null ? iotService.getSdkNative().restfulGetServerNum(columnId) : -1;
    }

    @Override
    public int restfulGetServerThumbupCount(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerThumbupCount(serverId) : -1;
    }

    @Override
    public int restfulGetServerThumbupStatus(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerThumbupStatus(serverId) : -1;
    }

    @Override
    public String restfulGetServerTime(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerTime(serverId) : "";
    }

    @Override
    public String restfulGetServerTitle(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerTitle(serverId) : "";
    }

    @Override
    public int restfulGetServerUserId(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerUserId(serverId) : -1;
    }

    @Override
    public String restfulGetServerUserName(int serverId) {
        // Unlike most string getters, this one returns null, not "", when there is no service.
        return iotService != null ? iotService.getSdkNative().restfulGetServerUserName(serverId) : null;
    }

    @Override
    public String restfulGetServerUserUrl(int serverId) {
        // Falls back to null, not "", when there is no service.
        return iotService != null ? iotService.getSdkNative().restfulGetServerUserUrl(serverId) : null;
    }

    @Override
    public int restfulGetServerWatchers(int serverId) {
        return iotService != null ? iotService.getSdkNative().restfulGetServerWatchers(serverId) : -1;
    }

    @Override
    public String restfulGetStation(int nPos) {
        // Falls back to null when there is no service, so callers must check for null before using
        // the station text.
        return iotService != null ? iotService.getSdkNative().restfulGetStation(nPos) : null;
    }

    @Override
    public int restfulGetStationId() {
        return iotService != null ? iotService.getSdkNative().restfulGetStationId() : -1;
    }

    @Override
    public int restfulGetStationIdByPosition(int nPos) {
        return iotService != null ? iotService.getSdkNative().restfulGetStationIdByPosition(nPos) : -1;
    }

    @Override
    public int restfulGetStationNum() {
        return iotService != null ? iotService.getSdkNative().restfulGetStationNum() : -1;
    }

    @Override
    public String restfulGetTeacherCourseInfo(int teacherId) {
        return iotService != null ? iotService.getSdkNative().restfulGetTeacherCourseInfo(teacherId) : "";
    }

    @Override
    public String restfulGetTeacherDescription(int teacherId) {
        return iotService != null ? iotService.getSdkNative().restfulGetTeacherDescription(teacherId) : "";
    }

    @Override
    public String restfulGetTeacherHeadUrl(int teacherId) {
        return iotService != null ? iotService.getSdkNative().restfulGetTeacherHeadUrl(teacherId) : "";
    }

    @Override
    public int restfulGetTeacherIdByPosition(int nPos) {
        return iotService != null ? iotService.getSdkNative().restfulGetTeacherIdByPosition(nPos) : -1;
    }

    @Override
    public String restfulGetTeacherName(int teacherId) {
        return iotService != null ? iotService.getSdkNative().restfulGetTeacherName(teacherId) : "";
    }

    @Override
    public int restfulGetTeacherNum() {
        return iotService != null ? iotService.getSdkNative().restfulGetTeacherNum() : -1;
    }

    @Override
    public int restfulGetTemperature() {
        return iotService != null ? iotService.getSdkNative().restfulGetTemperature() : -1;
    }

    @Override
    public String restfulGetUserAddress() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserAddress() : "";
    }

    @Override
    public String restfulGetUserName() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserName() : "";
    }

    @Override
    public String restfulGetUserPhoneNum() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserPhoneNum() : "";
    }

    @Override
    public int restfulGetUserPossId() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserPossId() : -1;
    }

    @Override
    public int restfulGetUserReward() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserReward() : -1;
    }

    @Override
    public int restfulGetUserRewardMoney(int rewardId) {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardMoney(rewardId) : -1;
    }

    @Override
    public String restfulGetUserRewardRecordDescription(int rewardId) {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardRecordDescription(rewardId) : "";
    }

    @Override
    public int restfulGetUserRewardRecordIdByPosition(int nPos) {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardRecordIdByPosition(nPos) : -1;
    }

    @Override
    public int restfulGetUserRewardRecordNum() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardRecordNum() : -1;
    }

    @Override
    public String restfulGetUserRewardRecordTime(int rewardId) {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardRecordTime(rewardId) : "";
    }

    @Override
    public String restfulGetUserRewardRecordTitle(int rewardId) {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardRecordTitle(rewardId) : "";
    }

    @Override
    public int restfulGetUserRewardRecordType(int rewardId) {
        return iotService != null ? iotService.getSdkNative().restfulGetUserRewardRecordType(rewardId) : -1;
    }

    @Override
    public String restfulGetUserSex() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserSex() : "";
    }

    @Override
    public String restfulGetUserSigin() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserSigin() : "";
    }

    @Override
    public String restfulGetUserStation() {
        // Falls back to null, not "", unlike the other user getters.
        return iotService != null ? iotService.getSdkNative().restfulGetUserStation() : null;
    }

    @Override
    public int restfulGetUserStationId() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserStationId() : -1;
    }

    @Override
    public int restfulGetUserType() {
        return iotService != null ? iotService.getSdkNative().restfulGetUserType() : -1;
    }

    @Override
    public void restfulStartAdvisoryCancelFollow(int advisoryId) {
        // Void request starters silently do nothing when no service is attached, so no request is
        // made and no error is reported.
        if (iotService != null) {
            iotService.getSdkNative().restfulStartAdvisoryCancelFollow(advisoryId);
        }
    }

    @Override
    public void restfulStartAdvisoryCollect(int advisoryId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartAdvisoryCollect(advisoryId);
        }
    }

    @Override
    public void restfulStartAdvisoryFollow(int advisoryId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartAdvisoryFollow(advisoryId);
        }
    }

    @Override
    public void restfulStartAdvisoryThumbup(int advisoryId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartAdvisoryThumbup(advisoryId);
        }
    }

    @Override
    public void restfulStartCourseCancelFollow(int courseId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartCourseCancelFollow(courseId);
        }
    }

    @Override
    public void restfulStartCourseCollect(int courseId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartCourseCollect(courseId);
        }
    }

    @Override
    public void restfulStartCourseFollow(int course_id) {

    }

    @Override
    public void restfulStartCourseThumbup(int courseId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartCourseThumbup(courseId);
        }
    }

    @Override
    public void restfulStartDataCollect(int dataId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartDataCollect(dataId);
        }
    }

    @Override
    public void restfulStartDataThumbup(int dataId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartDataThumbup(dataId);
        }
    }

    @Override
    public void restfulStartGetAdvisoryAnswerList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetAdvisoryAnswerList();
        }
    }

    @Override
    public void restfulStartGetAdvisoryList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetAdvisoryList();
        }
    }

    @Override
    public void restfulStartGetCourseList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetCourseList();
        }
    }

    @Override
    public void restfulStartGetDataList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetDataList();
        }
    }

    @Override
    public void restfulStartGetMessageCommentList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetMessageCommentList();
        }
    }

    @Override
    public void restfulStartGetMessageList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetMessageList();
        }
    }

    @Override
    public void restfulStartGetMyAdvisoryList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetMyAdvisoryList();
        }
    }

    @Override
    public void restfulStartGetProductList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetProductList();
        }
    }

    @Override
    public void restfulStartGetProjectCommentList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetProjectCommentList();
        }
    }

    @Override
    public void restfulStartGetProjectList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetProjectList();
        }
    }

    @Override
    public void restfulStartGetSchemeList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetSchemeList();
        }
    }

    @Override
    public void restfulStartGetServerList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetServerList();
        }
    }

    @Override
    public void restfulStartGetTeacherList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetTeacherList();
        }
    }

    @Override
    public void restfulStartGetUserInfo() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetUserInfo();
        }
    }

    @Override
    public void restfulStartGetUserRewardRecordList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetUserRewardRecordList();
        }
    }

    @Override
    public void restfulStartGetUserStationList() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartGetUserStationList();
        }
    }

    @Override
    public void restfulStartGetUserUpdateStation(int id, String station) {
        if (iotService != null) {
            // id and station are passed through unchanged, with no checks on either value.
            iotService.getSdkNative().restfulStartGetUserUpdateStation(id, station);
        }
    }

    @Override
    public void restfulStartJoinCourse(int courseId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartJoinCourse(courseId);
        }
    }

    @Override
    public void restfulStartMessageCancelFollow(int messageId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartMessageCancelFollow(messageId);
        }
    }

    @Override
    public void restfulStartMessageCollect(int messageId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartMessageCollect(messageId);
        }
    }

    @Override
    public void restfulStartMessageFollow(int messageId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartMessageFollow(messageId);
        }
    }

    @Override
    public void restfulStartMessageThumbup(int messageId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartMessageThumbup(messageId);
        }
    }

    @Override
    public void restfulStartProductCollect(int productId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartProductCollect(productId);
        }
    }

    @Override
    public void restfulStartProductThumbup(int productId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartProductThumbup(productId);
        }
    }

    @Override
    public void restfulStartProjectCancelFollow(int projectId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartProjectCancelFollow(projectId);
        }
    }

    @Override
    public void restfulStartProjectCollect(int projectId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartProjectCollect(projectId);
        }
    }

    @Override
    public void restfulStartProjectFollow(int projectId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartProjectFollow(projectId);
        }
    }

    @Override
    public void restfulStartProjectThumbup(int projectId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartProjectThumbup(projectId);
        }
    }

    @Override
    public void restfulStartPublishAdvisory(int reward, String title, String time) {
        if (iotService != null) {
            // reward, title and time are forwarded in this order, and time is passed as a string,
            // not parsed here.
            iotService.getSdkNative().restfulStartPublishAdvisory(reward, title, time);
        }
    }

    @Override
    public void restfulStartReplyAdvisoryComment(int advisoryId, String commentMessageString) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartReplyAdvisoryComment(advisoryId, commentMessageString);
        }
    }

    @Override
    public void restfulStartReplyMessageComment(int messageId, String commentMessageString) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartReplyMessageComment(messageId, commentMessageString);
        }
    }

    @Override
    public void restfulStartReplyProjectComment(int projectId, String commentMessageString) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartReplyProjectComment(projectId, commentMessageString);
        }
    }

    @Override
    public void restfulStartSchemeCollect(int schemeId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartSchemeCollect(schemeId);
        }
    }

    @Override
    public void restfulStartSchemeThumbup(int schemeId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartSchemeThumbup(schemeId);
        }
    }

    @Override
    public void restfulStartServerCollect(int serverId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartServerCollect(serverId);
        }
    }

    @Override
    public void restfulStartServerThumbup(int serverId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartServerThumbup(serverId);
        }
    }


    @Override
    public void restfulStartService(Handler handler, boolean enableDebug) {
        if (iotService != null) {
            // The native REST service is started before the handler is stored, and both steps are
            // skipped when no service is attached, so the handler is only kept when the start call
            // was also made.
            iotService.getSdkNative().restfulStartService(enableDebug);
            iotService.setHandler(handler);
        }
    }

    @Override
    public void restfulStartSetAdvisoryBestAnswer(int answerId) {
        if (iotService != null) {
            iotService.getSdkNative().restfulStartSetAdvisoryBestAnswer(answerId);
        }
    }

    @Override
    public int restfulStartUserAuth(String realName, String id, String mobileNumber, String address, String optional) {
        // The user account calls return the native int result directly, or -1 when no service is
        // attached.
        return iotService != null ? iotService.getSdkNative().restfulStartUserAuth(realName, id, mobileNumber, address, optional) : -1;
    }

    @Override
    public int restfulStartUserCheckVerificationCode(String mobileNumber, String verificationCode) {
        return iotService != null ? iotService.getSdkNative().restfulStartUserCheckVerificationCode(mobileNumber, verificationCode) : -1;
    }

    @Override
    public int restfulStartUserGetVerificationCode(String mobileNumber) {
        return iotService != null ? iotService.getSdkNative().restfulStartUserGetVerificationCode(mobileNumber) : -1;
    }

    @Override
    public int restfulStartUserRegister(String mobileNumber, String verificationCode, String invitation, String userName, String password) {
        // The five strings are forwarded in the same order the native call takes them; swapping
        // any two would send the wrong field.
        return iotService != null ? iotService.getSdkNative().restfulStartUserRegister(mobileNumber, verificationCode, invitation, userName, password) : -1;
    }

    @Override
    public int restfulStartUserResetPassword(String mobileNumber, String verificationCode, String password) {
        return iotService != null ? iotService.getSdkNative().restfulStartUserResetPassword(mobileNumber, verificationCode, password) : -1;
    }

    @Override
    public int restfulStartUserUpdate(String id, String name, String sex, String addr, String mobileNumber, String signature, String sign, String heard, String city) {
        // Nine string fields are forwarded positionally, so the order here must match the native
        // signature exactly.
        return iotService != null ? iotService.getSdkNative().restfulStartUserUpdate(id, name, sex, addr, mobileNumber, signature, sign, heard, city) : -1;
    }

    @Override
    public void restfulStopService() {
        if (iotService != null) {
            iotService.getSdkNative().restfulStopService();
        }
    }

    @Override
    public int restfulUpdateSceneJson(int scene_id, String scene_json) {
        // Same arguments as ruleUpdateSceneJson below, but this goes to the restful native entry
        // point rather than the rule one.
        return iotService != null ? iotService.getSdkNative().restfulUpdateSceneJson(scene_id, scene_json) : -1;
    }

    @Override
    public int ruleAddDevice(String deviceId, String attr) {
        // The two ruleAddDevice overloads differ only by attr; this one forwards it to the
        // two-argument native call.
        return iotService != null ? iotService.getSdkNative().ruleAddDevice(deviceId, attr) : -1;
    }

    @Override
    public int ruleAddDevice(String deviceId) {
        return iotService != null ? iotService.getSdkNative().ruleAddDevice(deviceId) : -1;
    }

    @Override
    public int ruleAddDeviceToScene(String sceneName, String deviceID, String model, String attr) {
        return -1;
    }

    @Override
    public String ruleGet(String jsonStr) {
        // Returns the native string for the given JSON query, or "" when there is no service.
        return iotService != null ? iotService.getSdkNative().ruleGet(jsonStr) : "";
    }

    @Override
    public int ruleSet(String message) {
        return iotService != null ? iotService.getSdkNative().ruleSet(message) : -1;
    }

    @Override
    public void ruleStartService(String dirPrefix) {
        // dirPrefix is handed to the native rule service unchanged.
        if (iotService != null) {
            iotService.getSdkNative().ruleStartService(dirPrefix);
        }
    }

    @Override
    public void ruleStopService() {
        if (iotService != null) {
            iotService.getSdkNative().ruleStopService();
        }
    }

    @Override
    public int ruleUpdateSceneJson(int scene_id, String scene_json) {
        // The rule-side counterpart of restfulUpdateSceneJson, with the same arguments and the
        // same -1 fallback.
        return iotService != null ? iotService.getSdkNative().ruleUpdateSceneJson(scene_id, scene_json) : -1;
    }

    @Override
    public int sendToDevice(String deviceId, String message) {
        // sendToDevice forwards to the native method named setToDevice, with deviceId and message
        // in the same order.
        return iotService != null ? iotService.getSdkNative().setToDevice(deviceId, message) : -1;
    }

    @Override
    public int setAirCleanerChildLock(String pmDeviceId, int power, int sound) {
        // Every air-cleaner setter builds one flat JSON command and passes its text to blinkSet,
        // returning that call's int result. For example, setAirCleanerPower("d1", 1, 0) sends the
        // fields ver "1.0.3", func "setAirCleanerPower", deviceId "d1", power 1 and sound 0.
        JSONObject jsonObject = new JSONObject();
        try {
            // The same "ver" literal appears in all nine builders, so a protocol version change
            // has to be made in each of them.
            jsonObject.put("ver", "1.0.3");
            // The "func" value is spelled exactly like the Java method name, so renaming a method
            // does not change the command sent.
            jsonObject.put("func", "setAirCleanerChildLock");
            // With Android's org.json, putting a null String value removes the key, so a null
            // pmDeviceId gives a payload with no "deviceId" field at all rather than a null entry.
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("power", power);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    @Override
    public int setAirCleanerGetAllStatus(String pmDeviceId, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.0.3");
            // This command carries only deviceId and sound, unlike the other setters, which also
            // send a power or value field.
            jsonObject.put("func", "setAirCleanerGetAllStatus");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    @Override
    public int setAirCleanerHumi(String pmDeviceId, int humidity, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.0.3");
            jsonObject.put("func", "setAirCleanerHumi");
            jsonObject.put("deviceId", pmDeviceId);
            // The wire key is "humidityValue", not the parameter name, so the humidity argument
            // must stay under this key.
            jsonObject.put("humidityValue", humidity);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    @Override
    public int setAirCleanerHumidification(String pmDeviceId, int power, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.0.3");
            jsonObject.put("func", "setAirCleanerHumidification");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("power", power);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    @Override
    public int setAirCleanerMode(String pmDeviceId, String mode, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.0.3");
            jsonObject.put("func", "setAirCleanerMode");
            jsonObject.put("deviceId", pmDeviceId);
            // mode is sent as a string, not an int, so its text goes into the payload unchanged.
            jsonObject.put("mode", mode);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    @Override
    public int setAirCleanerPower(String pmDeviceId, int power, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.0.3");
            jsonObject.put("func", "setAirCleanerPower");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("power", power);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    @Override
    public int setAirCleanerSpeed(String pmDeviceId, String speed, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.0.3");
            jsonObject.put("func", "setAirCleanerSpeed");
            jsonObject.put("deviceId", pmDeviceId);
            // speed is a string like mode, while power, humidity and sound are numbers in the
            // JSON.
            jsonObject.put("speed", speed);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    @Override
    public int setAirCleanerTimerCtrl(String pmDeviceId, int power, String date, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.0.3");
            jsonObject.put("func", "setAirCleanerTimerCtrl");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("power", power);
            // The date argument is sent under the key "time"; the JSON field name and the Java
            // parameter name differ on purpose of the payload layout shown here.
            jsonObject.put("time", date);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

    @Override
    public int setAirCleanerWaterIon(String pmDeviceId, int power, int sound) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.0.3");
            jsonObject.put("func", "setAirCleanerWaterIon");
            jsonObject.put("deviceId", pmDeviceId);
            jsonObject.put("power", power);
            jsonObject.put("sound", sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iotService.getSdkNative().blinkSet(jsonObject.toString());
    }

}
