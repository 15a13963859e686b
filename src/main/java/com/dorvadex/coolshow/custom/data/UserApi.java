/*
 * Client for the user-centre, messaging, account and payment endpoints. Each method builds a URL
 * with ApiUrls, turning its arguments into path parts. It then hands that URL to HttpClient as a
 * GET, or as a POST whose JSON body comes from StringUtils.toJson, so results arrive only through
 * the ResponseCallback. The one shared instance comes from getInstance, and the class keeps no
 * other state. Many methods read BaseApplication.currentUser, so a user must be set before calling
 * them, or a NullPointerException is thrown. Login, registration, password, redeem-code and
 * recharge calls use buildHttpsUrl; the rest use buildUrl.
 */
package com.dorvadex.coolshow.custom.data;

import com.dorvadex.coolshow.custom.bean.FeedbackBean;
import com.dorvadex.coolshow.custom.bean.IncomeStateBean;
import com.dorvadex.coolshow.custom.bean.MissionBean;
import com.dorvadex.coolshow.custom.bean.MsgCountBean;
import com.dorvadex.coolshow.custom.bean.SnsMsgBean;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.WxpayOrderBean;
import com.dorvadex.coolshow.custom.bean.WxpayStateBean;
import com.dorvadex.coolshow.custom.bean.XchngCodeBean;
import com.dorvadex.coolshow.custom.bean.business.ChargeInfo;
import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.custom.bean.business.CustomInfo;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.coolshow.custom.bean.business.MyMissionsInfo;
import com.dorvadex.coolshow.custom.bean.business.SignInfoBean;
import com.dorvadex.coolshow.custom.bean.business.UserLevelInfo;
import com.dorvadex.coolshow.custom.bean.business.UserRegisterInfo;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.ApiUrls;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

import java.util.Map;

public class UserApi {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static UserApi instance;

    public static UserApi getInstance() {
        // Only the first call constructs the object; later calls return the stored instance.
        if (instance == null) {
            synchronized (UserApi.class) {
                instance = new UserApi();
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private UserApi() {

    }

    /**
     * 获取sns 菜谱
     * @param type
     * @param userId
     * @param lastId
     * @param callback
     */
    public void getMySnsRecipes(int type, long userId, long lastId, final ResponseCallback<PageBean<CollectAndDownloadInfo>> callback, Object tag) {
        // type, userId and lastId become path parts in that order, followed by 0; no current-user
        // id is added.
        String url = ApiUrls.buildUrl("usercenter/getmysnsrecipelist", type, userId, lastId, 0);
        HttpClient.get(url, callback, tag);
    }

    /**
     * 获取消息列表
     * @param lastId
     * @param callback
     * @param tag
     */
    public void getMsgList(int type,long lastId, final ResponseCallback<PageBean<SnsMsgBean>> callback, Object tag) {
        // Reads currentUser.yb_user_id, so a NullPointerException is thrown when no user is set;
        // type and lastId follow it in the path.
        String url = ApiUrls.buildUrl("msg/getlist", BaseApplication.currentUser.yb_user_id, type, lastId, 0);
        HttpClient.get(url, callback, tag);
    }

    /**
     * 获取好友列表
     * @param userId
     * @param lastId
     * @param callback
     */
    public void getFriendList(long userId, int type, long lastId, final ResponseCallback<PageBean<UserBean>> callback, Object tag) {
        // The id from AppUtils.getUserId() is placed before the requested userId, then type,
        // lastId and 0.
        String url = ApiUrls.buildUrl("usercenter/getfriendlist", AppUtils.getUserId(), userId, type, lastId, 0);
        HttpClient.get(url, callback, tag);
    }

    /**
     * 获取作品列表
     * @param lastId
     * @param callback
     * @param tag
     */
    public void getWorkList(long userId, long recipeId, long lastId, final ResponseCallback<PageBean<WorkInfo>> callback, Object tag) {
        // Same ordering as getFriendList: AppUtils id, userId, recipeId, lastId, then 0.
        String url = ApiUrls.buildUrl("work/getlist", AppUtils.getUserId(), userId, recipeId, lastId, 0);
        HttpClient.get(url, callback, tag);
    }

    /**
     * 获取我的话题列表
     * @param userId
     * @param lastId
     * @param callback
     */
    public void getMyTopicList(long userId, long lastId, final ResponseCallback<PageBean<CollectAndDownloadInfo>> callback, Object tag) {
        // Unlike getFriendList, only the given userId is sent, with no id from AppUtils.
        String url = ApiUrls.buildUrl("usercenter/getmytopiclist", userId, lastId, 0);
        HttpClient.get(url, callback, tag);
    }
    /**
     * 获取我的菜谱
     * @param lastId
     * @param callback
     */
    public void getMyRecipeList(long lastId, ResponseCallback<PageBean<UserRecipeInfo>> callback, Object tag) {
        // The list is always for the current user; only lastId is chosen by the caller.
        String url = ApiUrls.buildUrl("usercenter/getmyrecipelist", BaseApplication.currentUser.yb_user_id, lastId, 0);
        HttpClient.get(url, callback, tag);
    }
    /**
     * 反馈
     * @param feedbackBean
     * @param callback
     */
    public void sendFeedback(FeedbackBean feedbackBean, final ResponseCallback<BaseBean> callback, Object tag) {
        // The URL has no path arguments; all feedback data travels in the JSON body.
        String url = ApiUrls.buildUrl("other/feedback");
        HttpClient.post(url, StringUtils.toJson(feedbackBean), callback, tag);
    }

    /**
     * 更新信息
     * @param userBean
     * @param callback
     */
    public void updateUserInfo(UserBean userBean, final ResponseCallback<ExtraBussinessBean<BaseBean>> callback, Object tag){
        // Posts the whole userBean as JSON; the reply is wrapped in ExtraBussinessBean rather than
        // arriving as a bare BaseBean.
        String url = ApiUrls.buildUrl("user/updateinfo");
        HttpClient.post(url, StringUtils.toJson(userBean), callback, tag);
    }

    /**
     * 删除消息
     * @param callback
     * @param type
     * @param msgId
     */
    public void deleteMsg(final ResponseCallback<BaseBean> callback, int type, long msgId, Object tag) {
        // A POST with an empty body: the user id, type and msgId are all carried in the path.
        String url = ApiUrls.buildUrl("msg/delete", AppUtils.getUserId(), type, msgId);
        HttpClient.post(url, "", callback, tag);
    }


    /**
     * 获取其他人制造的菜谱
     * @param callback
     * @param userId
     * @param lastId
     */
    public void getOtherRecipeList(ResponseCallback<PageBean<UserRecipeInfo>> callback, long userId, Long lastId,  Object tag){
        // lastId is a boxed Long here, passed to buildUrl unchanged along with userId and 0.
        String url = ApiUrls.buildUrl("usercenter/getotherrecipelist", userId, lastId, 0);
        HttpClient.get(url, callback,tag);
    }

    /**
     * 登录
     * @param callback
     * @param userBean
     */
    public void login(ResponseCallback<DataBean<UserBean>> callback, UserBean userBean, Object tag) {
        // Built with buildHttpsUrl; the user data goes in the JSON body of userBean, not in the
        // URL.
        String url = ApiUrls.buildHttpsUrl("user/login");
        HttpClient.post(url, StringUtils.toJson(userBean), callback, tag);
    }

    /**
     * 验证兑换码
     * @param callback
     * @param xchngCodeBean
     */
    public void verifyRedeemCode(ResponseCallback<DataBean<XchngCodeBean>> callback, XchngCodeBean xchngCodeBean, Object tag){
        String url = ApiUrls.buildHttpsUrl("baker/redeem/verify");
        // The caller's tag is not forwarded: null is given to HttpClient in its place.
        HttpClient.post(url, StringUtils.toJson(xchngCodeBean), callback, null);
    }

    /**
     * 创建微信订单
     * @param callback
     * @param chargeInfo
     */
    public void createWxOrder(ResponseCallback<DataBean<WxpayOrderBean>> callback, ChargeInfo chargeInfo, Object tag) {
        String url = ApiUrls.buildHttpsUrl("baker/recharge/wx/unifiedorder");
        // chargeInfo is sent as JSON; as in verifyRedeemCode, null replaces the tag argument.
        HttpClient.post(url, StringUtils.toJson(chargeInfo), callback, null);
    }

    /**
     * 注册用户
     * @param callback
     * @param userRegisterInfo
     */
    public void register(ResponseCallback<BaseBean> callback, final UserRegisterInfo userRegisterInfo, Object tag) {
        String url = ApiUrls.buildHttpsUrl("user/register");
        // Registration data is serialized whole from userRegisterInfo and posted to the HTTPS URL.
        HttpClient.post(url, StringUtils.toJson(userRegisterInfo), callback, tag);
    }

    /**
     * 新消息数量
     * @param callback
     * @param tag
     */
    public void getMsgTotal(ResponseCallback<DataBean<MsgCountBean>> callback, Object tag) {
        // Only the current user id is in the path, so currentUser must be set before this call.
        String url = ApiUrls.buildUrl("msg/gettotal", BaseApplication.currentUser.yb_user_id);
        HttpClient.get(url, callback, tag);
    }
    /**
     * 关注某人
     * @param callback
     * @param params
     * @param tag
     */
    public void followUser(ResponseCallback<BaseBean> callback, Map<String,Object> params, Object tag){
        // The params map is serialized as JSON, so its keys become the field names of the request
        // body.
        String url = ApiUrls.buildUrl("sns/followuser");
        HttpClient.post(url, StringUtils.toJson(params), callback, tag);
    }

    /**
     * 获取收入状态列表
     * @param type 为 0 时不按类型过滤
     * @param lastYbIncomeId
     * @param callback
     */
    public void getIncomeStates(int type, long lastYbIncomeId, ResponseCallback<PageBean<IncomeStateBean>> callback, Object tag) {
        String url;
        // type 0 leaves the type out of the path; any other value is appended after the 0.
        if(type==0){
            url = ApiUrls.buildUrl("usercenter/incomestates",  BaseApplication.currentUser.yb_user_id, lastYbIncomeId, 0);
        }else{
            // For type 2 and lastYbIncomeId 100, the path arguments are the current user id, 100,
            // 0, 2.
            url = ApiUrls.buildUrl("usercenter/incomestates",  BaseApplication.currentUser.yb_user_id, lastYbIncomeId, 0, type);
        }
        HttpClient.get(url, callback, tag);
    }
    /**
     * 个人信息
     * @param targetUserId
     * @param callback
     */
    public void getMyInfo(long targetUserId, ResponseCallback<DataBean<CustomInfo>> callback, Object tag) {
        // Only targetUserId is sent; no viewer id is added, unlike getOtherInfo.
        String url = ApiUrls.buildUrl("usercenter/getmyinfo", targetUserId);
        HttpClient.get(url, callback, tag);
    }
    /**
     * 修改密码
     * @param callback
     * @param userBean
     */
    public void changePassword(UserBean userBean, ResponseCallback<BaseBean> callback, Object tag){
        // Password data is posted as userBean JSON to the HTTPS URL; the response is a bare
        // BaseBean.
        String url = ApiUrls.buildHttpsUrl("user/changepasswd");
        HttpClient.post(url, StringUtils.toJson(userBean), callback, tag);
    }

    /**
     * 使用兑换码
     * @param callback
     * @param xchngCodeBean
     */
    public void createRedeemRecord(ResponseCallback<DataBean<XchngCodeBean>> callback, XchngCodeBean xchngCodeBean, Object tag) {
        String url = ApiUrls.buildHttpsUrl("baker/redeem/record/create");
        // Takes the same XchngCodeBean as verifyRedeemCode but posts to the record-create path;
        // null again replaces the tag.
        HttpClient.post(url, StringUtils.toJson(xchngCodeBean), callback, null);
    }

    /**
     * 创建支付宝订单
     * @param callback
     * @param chargeInfo
     */
    public void createAlipayOrder(ResponseCallback<DataBean<String>> callback, ChargeInfo chargeInfo, Object tag) {
        String url = ApiUrls.buildHttpsUrl("baker/recharge/ap/unifiedorder");
        // Same body as createWxOrder, but the reply payload is a plain String inside DataBean.
        HttpClient.post(url, StringUtils.toJson(chargeInfo), callback, null);
    }
    /**
     * 第三方登录
     * @param callback
     * @param userRegisterInfo
     */
    public void thirdPartyLogin(ResponseCallback<DataBean<UserRegisterInfo>> callback, UserRegisterInfo userRegisterInfo, Object tag){
        // Posts userRegisterInfo and expects a UserRegisterInfo back inside DataBean.
        String url = ApiUrls.buildHttpsUrl("user/tplogin");
        HttpClient.post(url, StringUtils.toJson(userRegisterInfo), callback, tag);
    }

    /**
     * 我的任务
     * @param callback
     */
    public void getMyMissions(ResponseCallback<DataBean<MyMissionsInfo>> callback, Object tag) {
        // A GET keyed only by the current user id.
        String url = ApiUrls.buildUrl("usercenter/mymissions", BaseApplication.currentUser.yb_user_id);
        HttpClient.get(url, callback, tag);
    }

    /**
     * 验证昵称
     * @param callback
     * @param params
     */
    public void checkNickname(ResponseCallback<BaseBean> callback, Map<String, Object> params, Object tag){
        // Posts a caller-built map as JSON, like followUser.
        String url = ApiUrls.buildUrl("user/checknickname");
        HttpClient.post(url, StringUtils.toJson(params), callback, tag);
    }

    /**
     * 其他人信息
     * @param targetUserId
     * @param callback
     */
    public void getOtherInfo(long targetUserId, ResponseCallback<DataBean<WorkInfo>> callback, Object tag) {
        // AppUtils id first, then targetUserId; the reply is typed as WorkInfo.
        String url = ApiUrls.buildUrl("usercenter/getotherinfo", AppUtils.getUserId(), targetUserId);
        HttpClient.get(url, callback, tag);
    }

    /**
     * 重置密码
     * @param callback
     * @param userRegisterInfo
     * @param tag
     */
    public void resetPassword(ResponseCallback<BaseBean> callback, UserRegisterInfo userRegisterInfo, Object tag){
        // Same body type as register, posted to the reset path over HTTPS.
        String url = ApiUrls.buildHttpsUrl("user/resetpasswd");
        HttpClient.post(url, StringUtils.toJson(userRegisterInfo), callback, tag);
    }

    /**
     * 每日签到
     * @param callback
     */
    public void signInDaily(ResponseCallback<ExtraBussinessBean<SignInfoBean>> callback, Object tag) {
        // A GET on the daily sign-in path with the current user id; createDailySignIn posts to a
        // sibling path.
        String url = ApiUrls.buildUrl("usercenter/mymissions/dailysignin", BaseApplication.currentUser.yb_user_id);
        HttpClient.get(url, callback, tag);
    }

    /**
     * 微信支付结果
     * @param callback
     * @param params
     * @param tag
     */
    public void getWxPayResult(ResponseCallback<DataBean<WxpayStateBean>> callback,Map<String,Object> params, Object tag) {
        // The reply payload is WxpayStateBean; as with the other recharge calls, null replaces the
        // tag.
        String url = ApiUrls.buildHttpsUrl("baker/recharge/wx/payresult");
        HttpClient.post(url, StringUtils.toJson(params), callback, null);
    }

    /**
     * 其它三种消息的数量
     * @param callback
     * @param tag
     */
    public void getMsgTotalAll(long userId, ResponseCallback<DataBean<MsgCountBean>> callback, Object tag) {
        // The path id is read from currentUser, like getMsgTotal, but the request goes to the
        // gettotalall path.
        String url = ApiUrls.buildUrl("msg/gettotalall", BaseApplication.currentUser.yb_user_id);
        HttpClient.get(url, callback, tag);
    }

    /**
     * 发送验证码
     * @param callback
     * @param userRegisterInfo
     */
    public void sendSmsCode(ResponseCallback<BaseBean> callback, UserRegisterInfo userRegisterInfo, Object tag) {
        // Posted through buildUrl rather than buildHttpsUrl, with userRegisterInfo as the JSON
        // body.
        String url = ApiUrls.buildUrl("sms/sendcode");
        HttpClient.post(url, StringUtils.toJson(userRegisterInfo), callback,tag);
    }

    /**
     * 创建每日签到
     * @param callback
     */
    public void createDailySignIn(ResponseCallback<ExtraBussinessBean<MissionBean>> callback, Object tag) {
        String url = ApiUrls.buildUrl("usercenter/mymissions/dailysignin/create");
        // The body is a fresh UserBean whose only assigned field is the user id copied from
        // currentUser.
        UserBean userBean = new UserBean();
        userBean.yb_user_id = BaseApplication.currentUser.yb_user_id;
        HttpClient.post(url, StringUtils.toJson(userBean), callback, null);
    }

    /**
     * 任务详情
     * @param callback
     */
    public void getMissionDetail(long missionId, ResponseCallback<DataBean<MissionBean>> callback, Object tag) {
        // The current user id, then missionId, form the path.
        String url = ApiUrls.buildUrl("usercenter/mymissions/detail", BaseApplication.currentUser.yb_user_id,missionId);
        HttpClient.get(url, callback,tag);
    }

    /**
     * 检测验证码
     * @param callback
     * @param userRegisterInfo
     */
    public void checkSmsCode(ResponseCallback<BaseBean> callback, UserRegisterInfo userRegisterInfo, Object tag) {
        // Same body type and builder as sendSmsCode, on the check path.
        String url = ApiUrls.buildUrl("sms/checkcode");
        HttpClient.post(url, StringUtils.toJson(userRegisterInfo), callback,tag);
    }

    /**
     * 我的等级
     * @param callback
     */
    public void getMyLevel(ResponseCallback<DataBean<UserLevelInfo>> callback, Object tag) {
        // A GET keyed by the current user id; the reply is UserLevelInfo.
        String url = ApiUrls.buildUrl("usercenter/mylevel", BaseApplication.currentUser.yb_user_id);
        HttpClient.get(url, callback, tag);
    }

    /**
     * 绑定手机号
     * @param callback
     * @param userRegisterInfo
     */
    public void bindMobile(ResponseCallback<DataBean<String>> callback, UserRegisterInfo userRegisterInfo, Object tag) {
        // Posts userRegisterInfo as JSON; the tag is not forwarded, and null is passed instead.
        String url = ApiUrls.buildUrl("user/bindmobile");
        HttpClient.post(url, StringUtils.toJson(userRegisterInfo), callback, null);
    }

    /**
     * 我的余额
     * @param callback
     */
    public void getMyBalance(ResponseCallback<DataBean<Integer>> callback, Object tag) {
        // The balance comes back as an Integer inside DataBean.
        String url = ApiUrls.buildUrl("usercenter/mybalance", BaseApplication.currentUser.yb_user_id);
        HttpClient.get(url, callback, tag);
    }

    /**
     * 首次绑定手机号
     * @param callback
     * @param userRegisterInfo
     * @param tag
     */
    public void firstBindMobile(ResponseCallback<DataBean<String>> callback, UserRegisterInfo userRegisterInfo, Object tag){
        // Same request shape as bindMobile, on the firstbindmobile path, also with null for the
        // tag.
        String url = ApiUrls.buildUrl("user/firstbindmobile");
        HttpClient.post(url, StringUtils.toJson(userRegisterInfo), callback, null);
    }

    /**
     * 获取环信当前用户信息
     * @param callback
     * @param tag
     */
    public void getEasemobUser(ResponseCallback<DataBean<UserBean>> callback, Object tag) {
        // A GET with the current user id; the reply is a UserBean.
        String url = ApiUrls.buildUrl("user/easemob", BaseApplication.currentUser.yb_user_id);
        HttpClient.get(url, callback, tag);
    }
}
