/*
 * Sends user-account, follow, dish and module requests to a REST backend through the xUtils HTTP
 * client; every method follows the same pattern and they share no state. Each call builds a new
 * HttpUtils, gets the URL from PostParameterUtils.getPostParameter using the given path segments,
 * and builds the parameters with DaoUtils.initRequestParams from a bean or null. It then sends
 * asynchronously with the caller's MyRequestCallBack and returns the HttpUtils right away, so
 * results only ever reach the caller through that callback.
 */
package com.dorvadex.coolshow.dao;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dorvadex.coolshow.bean.AdviceBean;
import com.dorvadex.coolshow.bean.DishOperateBean;
import com.dorvadex.coolshow.bean.ModuleBean;
import com.dorvadex.coolshow.bean.ResetBean;
import com.dorvadex.coolshow.bean.ResultBean;
import com.dorvadex.coolshow.bean.ThreadLoginBean;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.bean.business.UserAttentionFans;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.utils.PostParameterUtils;

/**
 * 用户信息
 */
public class UserDao {

	/**
	 * Created eagerly when the class loads; the instance has no fields, so every caller of
	 * getInstance shares one object without any setup order.
	 */
	private static UserDao userdao = new UserDao();

	public static UserDao getInstance() {
		return userdao;
	}

	// 用户注册
	public HttpUtils userRegister(UserBean user, MyRequestCallBack call) {
		// A new client per request with a 5000 ms connection timeout, so concurrent calls never
		// share client configuration such as the cache expiry set by other methods.
		HttpUtils http = new HttpUtils(5000);

		// Register, SMS check, login and password reset are the only methods that pass false as
		// the second argument of initRequestParams; the rest use the one-argument form.
		http.send(HttpRequest.HttpMethod.POST,
				PostParameterUtils.getPostParameter("user/"),
				DaoUtils.initRequestParams(user, false), call);
		return http;
	}

	// 验证短信验证码
	public HttpUtils userSms(ResultBean sms,
			MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);
		http.send(
				HttpRequest.HttpMethod.POST,
				PostParameterUtils.getPostParameter("user/textcheck"),
				DaoUtils.initRequestParams(sms, false), call);
		return http;
	}

	// 注册信息完整化
	public HttpUtils userUpdate(String userid, UserBean user,MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);

		// The user id goes into the URL path while the bean's fields become the parameters of the
		// PUT.
		http.send(HttpRequest.HttpMethod.PUT,
				PostParameterUtils.getPostParameter("user", userid),
				DaoUtils.initRequestParams(user), call);
		return http;
	}

	// 用户登录
	public HttpUtils userLogin(UserBean user, MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);

        // The params are built into a local first, but they are sent exactly as built, the same as
        // the inline form used elsewhere.
        RequestParams param = DaoUtils.initRequestParams(user, false);

		http.send(HttpRequest.HttpMethod.POST,
				PostParameterUtils.getPostParameter("user", "login"), param, call);
		return http;
	}

	// 用户信息查询
	public HttpUtils userUpdate(String boss_user_id, MyRequestCallBack call) {
		// This overload differs from the PUT version above only by lacking a UserBean; Java picks
		// it for two-argument calls, and it issues a GET with no body parameters.
		HttpUtils http = new HttpUtils(5000);

		http.send(HttpRequest.HttpMethod.GET,
				PostParameterUtils.getPostParameter("user", boss_user_id),
				DaoUtils.initRequestParams(null), call);
		return http;
	}


	// 用户信息获取
	public HttpUtils userDetailsSearch(String userid, final MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);
		// This sets xUtils' cache expiry for this client's GET responses to 1000 ms, so a repeat
		// query within one second may be answered from cache instead of the server.
		http.configCurrentHttpCacheExpiry(1000);
		http.send(
				HttpRequest.HttpMethod.GET,
				PostParameterUtils.getPostParameter("user", userid),
				DaoUtils.initRequestParams(null), call);
		return http;
	}

	// 用户粉丝信息获取
	public HttpUtils fansUserSearch(String userid, String page, String pagesize,
			MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);
		http.configCurrentHttpCacheExpiry(1 * 1000);
		http.send(
				HttpRequest.HttpMethod.GET,
				PostParameterUtils.getPostParameter("user", userid, "fans", page, pagesize),
				DaoUtils.initRequestParams(null), call);
		return http;
	}

	// 用户关注用户信息获取
	public HttpUtils attentionUserSearch(String userid, String page, String pagesize,
			MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);
		http.configCurrentHttpCacheExpiry(1 * 1000);
		http.send(
				HttpRequest.HttpMethod.GET,
				PostParameterUtils.getPostParameter("user", userid, "follow", page, pagesize),
				DaoUtils.initRequestParams(null), call);
		return http;
	}


	// 用户分享菜品信息
	public HttpUtils shareDishSearch(String userid, String page, String pagesize, MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);
		// No cache expiry is configured here or in logsDishSearch, so these lists use the
		// library's default caching.
		http.send(HttpRequest.HttpMethod.GET,
				PostParameterUtils.getPostParameter("user/share", userid, page, pagesize),
				DaoUtils.initRequestParams(null), call);
		return http;
	}

	// 用户使用过的菜品信息
	public HttpUtils logsDishSearch(String userid, String page, String pagesize, MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);
		http.send(HttpRequest.HttpMethod.GET,
				PostParameterUtils.getPostParameter("user/used", userid, page, pagesize),
				DaoUtils.initRequestParams(null), call);
		return http;
	}

	// 用户模块信息获取
	public HttpUtils moduleUserSearch(String userid, String page, String pagesize,
			MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);
		http.configCurrentHttpCacheExpiry(1000);
		http.send(
				HttpRequest.HttpMethod.GET,
				PostParameterUtils.getPostParameter("user/module", userid, page, pagesize),
				DaoUtils.initRequestParams(null), call);
		return http;
	}
	
	// 用户针对菜品的操作接口
		public HttpUtils userOperator(String dishes_id,DishOperateBean operate, MyRequestCallBack call) {
			HttpUtils http = new HttpUtils(5000);
			http.configCurrentHttpCacheExpiry(1000);
			// The dish id is in the path and the operation bean supplies the parameters; the cache
			// setting has no effect on a PUT.
			http.send(
					HttpRequest.HttpMethod.PUT,
					PostParameterUtils.getPostParameter("user/dishesopt", dishes_id),
					DaoUtils.initRequestParams(operate), call);
			return http;
		}

		// 用户关注
		public HttpUtils attentionUser(String to_user_id, MyRequestCallBack call) {
			// Only to_user_id is filled in, so the target user travels in the parameters rather
			// than the path, and the bean's other fields stay at their defaults.
			UserAttentionFans attention = new UserAttentionFans();
			attention.to_user_id = to_user_id;
			HttpUtils http = new HttpUtils(5000);

			http.send(HttpRequest.HttpMethod.PUT,
					PostParameterUtils.getPostParameter("user/follow/"),
					DaoUtils.initRequestParams(attention), call);
			return http;
		}



	// 绑定设备
	public HttpUtils moduleBind(ModuleBean module, MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);
		http.send(HttpRequest.HttpMethod.POST,
				PostParameterUtils.getPostParameter("module/bind"),
				DaoUtils.initRequestParams(module), call);
		return http;
	}

	// 解除设备绑定
	public HttpUtils moduleUnbind(String moduleId, MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);
		// Unbinding uses DELETE with the module id as the last path segment and no parameters, as
		// does moduleUnbindAll.
		http.send(HttpRequest.HttpMethod.DELETE,
				PostParameterUtils.getPostParameter("module/unbind", moduleId),
				DaoUtils.initRequestParams(null), call);
		return http;
	}

	// 解除设备的全部绑定
	public HttpUtils moduleUnbindAll(String moduleId,MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);
		http.send(HttpRequest.HttpMethod.DELETE, PostParameterUtils
				.getPostParameter("module/unbindall", moduleId),
				DaoUtils.initRequestParams(null), call);
		return http;
	}

	// 模块信息查询
	public HttpUtils moduleSearch(String moduleId,ModuleBean module, MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);
		// Unlike the other GETs, this one sends the module bean as parameters alongside the module
		// id in the path.
		http.send(HttpRequest.HttpMethod.GET,
				PostParameterUtils.getPostParameter("module/user", moduleId),
				DaoUtils.initRequestParams(module), call);
		return http;
	}

	// 取得图片服务器信息
	public HttpUtils cdnSearch(String cdn, MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);
		http.send(HttpRequest.HttpMethod.GET,
				PostParameterUtils.getPostParameter("cndip", cdn),
				DaoUtils.initRequestParams(null), call);
		return http;
	}

	//修改模块的别名
	public HttpUtils updateModuleAlias(String moduleId ,ModuleBean modlue, MyRequestCallBack call) {
		HttpUtils http = new HttpUtils(5000);
		http.send(HttpRequest.HttpMethod.PUT, PostParameterUtils.getPostParameter("module",moduleId),
				DaoUtils.initRequestParams(modlue), call);
		return http;
	}

	//修改密码
	public HttpUtils changePassword(UserBean userReset, MyRequestCallBack call){
		HttpUtils http = new HttpUtils(5000);
		http.send(HttpRequest.HttpMethod.POST, PostParameterUtils.getPostParameter("user/changepasswd"),
				DaoUtils.initRequestParams(userReset), call);
		return http;
	}

	//获取短信验证码(忘记密码)
	public HttpUtils userChangeSms(String phoneNumber, MyRequestCallBack myRequestCallBack){
		HttpUtils http = new HttpUtils(5000);
		// The phone number is placed in the GET path, so it becomes part of the request URL rather
		// than the parameters.
		http.send(HttpRequest.HttpMethod.GET, PostParameterUtils.getPostParameter("user/restcheck", phoneNumber),
				DaoUtils.initRequestParams(null), myRequestCallBack);
		return http;
	}

	//重置密码
	public HttpUtils resetPassword(ResetBean resultBean, MyRequestCallBack myRequestCallBack){
		HttpUtils http = new HttpUtils(5000);
		// The ResetBean is passed on directly; the code links it to the earlier SMS request only
		// through whatever fields the caller fills in.
		http.send(HttpRequest.HttpMethod.POST, PostParameterUtils.getPostParameter("user/reset"),
				DaoUtils.initRequestParams(resultBean, false), myRequestCallBack);
		return http;
	}

	//向我们反馈意见与建议
	public HttpUtils feedBackToOurs(AdviceBean adviceBean, MyRequestCallBack myRequestCallBack){
		HttpUtils http = new HttpUtils(5000);
		http.send(HttpRequest.HttpMethod.POST, PostParameterUtils.getPostParameter("feedback"),
				DaoUtils.initRequestParams(adviceBean), myRequestCallBack);
		return http;
	}

	//第三方登陆
	public HttpUtils threadLogin(ThreadLoginBean threadLoginBean,final MyRequestCallBack call){
		HttpUtils http = new HttpUtils(5000);
		// The third-party login bean is sent with the one-argument initRequestParams, unlike the
		// ordinary login above.
		http.send(HttpRequest.HttpMethod.POST, PostParameterUtils.getPostParameter("user/tplogin"),
				DaoUtils.initRequestParams(threadLoginBean), call);
		return http;
	}
}
