/*
 * Wraps each recipe, comment, curve and upload endpoint in one asynchronous HTTP call. Each method
 * creates its own HttpUtils with the shared connect timeout and gets the URL from
 * PostParameterUtils.getPostParameter. Except for uploads, each takes params from
 * DaoUtils.initRequestParams. It then sends the request with the caller's MyRequestCallBack, which
 * receives the response. Reads differ mainly in cache expiry: one hour for the category query, one
 * second for user and channel lists, zero for comment queries, and the library default elsewhere.
 */
package com.dorvadex.coolshow.dao;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dorvadex.coolshow.bean.DishesBakeFinishBean;
import com.dorvadex.coolshow.bean.UserComment;
import com.dorvadex.coolshow.bean.UserCurveBean;
import com.dorvadex.coolshow.bean.business.DishDetailsSelect;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.utils.PostParameterUtils;
import com.dorvadex.coolshow.utils.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.entity.StringEntity;

/**
 * 菜谱操作的DAO 
 *
 */
public class DishesDao {

	/**
	 * Created eagerly; the class keeps no fields besides this one, so getSingleton just returns
	 * it.
	 */
	private static DishesDao dishesdao = new DishesDao();

	public static DishesDao getSingleton() {
		return dishesdao;
	}

	/**
	 * 分类查询菜谱
	 * 
	 * @param dish_typeid
	 *            分类ID
	 * @param page
	 *            第几页
	 * @param rows
	 *            多少行
	 * @param callBack
	 */
	public HttpUtils searchDishClassificationQuery(String dish_typeid, String page, String rows, final MyRequestCallBack callBack) {

		// Connect timeout of 5000 ms from DaoUtils.
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// GET responses are cached for 3600000 ms (one hour), so the same page asked for again
		// within the hour may come from the cache.
		http.configCurrentHttpCacheExpiry(3600000);
		http.send(HttpRequest.HttpMethod.GET, PostParameterUtils.getPostParameter("dishes", dish_typeid, page, rows),
				DaoUtils.initRequestParams(null), callBack);
		return http;
	}

	/**
	 * 根据菜单ID查询菜谱详细
	 * 
	 * @param dish_id
	 * @param callBack
	 */
	public HttpUtils searchDishDetailsByDishID(String dish_id, final MyRequestCallBack callBack) {

		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);

		// No expiry is set, so the HttpUtils default caching applies.
		http.send(HttpRequest.HttpMethod.GET, PostParameterUtils.getPostParameter("dishes", dish_id),
				DaoUtils.initRequestParams(null), callBack);
		return http;
	}

	/**
	 * 下载菜谱
	 * 
	 * @param dish_id
	 *            下载的菜谱id
	 * @param callBack
	 */
	public HttpUtils downLoadDishes(String dish_id, final MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// Downloading is a GET to the download path with the dish id; the callback receives the
		// body.
		http.send(HttpRequest.HttpMethod.GET, PostParameterUtils.getPostParameter("dishes/download", dish_id),
				DaoUtils.initRequestParams(null), callBack);

		return http;
	}

	/**
	 * 提交DIY的菜谱
	 * 
	 * @param dishDetailsSelect
	 *            选择的菜
	 * @param callBack
	 */
	public void postDiyData2Server(DishDetailsSelect dishDetailsSelect,MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		RequestParams params = new RequestParams();
		params.setContentType("application/json");
		try {
			// Sets six curve fields of the caller's own object to null before serializing, so the
			// caller sees them cleared afterwards.
			if (dishDetailsSelect.user_curve != null) {
				dishDetailsSelect.user_curve.boss_user_id = null;
				dishDetailsSelect.user_curve.curve_content = null;
				dishDetailsSelect.user_curve.curve_name = null;
				dishDetailsSelect.user_curve.model_id = null;
				dishDetailsSelect.user_curve.model_type = null;
				dishDetailsSelect.user_curve.note = null;
			}
			String jsonStr = StringUtils.ObjectToJson(dishDetailsSelect);
			Log.d("ProductionStepActivity", jsonStr);
			StringEntity entity = new StringEntity(jsonStr, "UTF-8");
			params.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (BaseApplication.user!= null) {
			params.setHeader("Cookie",BaseApplication.user.token);
		}

		// initRequestParams serializes the same, already cleared object and adds the Tooken cookie
		// when a user is logged in. This method returns nothing, so the caller never holds the
		// HttpUtils.
		http.send(HttpRequest.HttpMethod.POST, PostParameterUtils.getPostParameter("dishes/user/diy"),
				DaoUtils.initRequestParams(dishDetailsSelect), callBack);
	}
	/**
	 * 查询菜谱评论
	 * @param dish_id
	 * @param page  第几页
	 * @param rows  每页返回几条
	 * @param callBack
	 */
	public HttpUtils searchDishComments(String dish_id, String page, String rows,final MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// An expiry of 0 makes each comment query go to the server.
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpRequest.HttpMethod.GET, PostParameterUtils.getPostParameter("dishes/comment", dish_id, page, rows),
				DaoUtils.initRequestParams(null),callBack);
		return http;
	}
	/**
	 * 添加菜谱评论
	 * @param userComment
	 * @param callBack
	 */
	public HttpUtils addDishComments(UserComment userComment,final MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// POST with the comment serialized as the JSON body.
		http.send(HttpRequest.HttpMethod.POST, PostParameterUtils.getPostParameter("dishes/comment/"),
				DaoUtils.initRequestParams(userComment),callBack);
		return http;
	}
	/**
	 * 评论点赞
	 * @param commentID 评论ID
	 * @param callBack
	 */
	public HttpUtils commentPlus(String commentID,final MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// Liking a comment is a GET to the plus path with the comment id.
		http.send(HttpRequest.HttpMethod.GET,
				PostParameterUtils.getPostParameter("dishes/comment/user/plus", commentID),
				DaoUtils.initRequestParams(null), callBack);

		return http;
	}
	/**
	 * 根据评论ID判断用户是否评论
	 * @param id
	 * @param callBack
	 */
	public HttpUtils isCommentPraise(String id,final MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// No caching, so the liked state reflects a commentPlus made just before.
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpRequest.HttpMethod.GET,
				PostParameterUtils.getPostParameter("dishes/user/comment", id),
				DaoUtils.initRequestParams(null), callBack);
		return http;
	}
	/**
	 * 查询菜谱
	 * @param name
	 * @param callBack
	 */
	public HttpUtils searchDish(String name,final MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		String encode = null;
		try {
			// The name is URL-encoded into the query string, so "a b" becomes "a+b".
			encode = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, but if this catch ever runs, the method returns null and
			// no callback fires.
			return null;
		}
		http.send(HttpRequest.HttpMethod.GET,
				PostParameterUtils.getPostParameter("dishes/?q="+encode),
				DaoUtils.initRequestParams(null), callBack);
		return http;
	}
	/**
	 * 发送使用的菜谱曲线数据
	 * @param bean
	 * @param callBack
	 * @return
	 */
	public HttpUtils sendBakeFinishData(DishesBakeFinishBean bean,final MyRequestCallBack callBack){
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// POST of the finished-bake bean as JSON.
		http.send(HttpRequest.HttpMethod.POST, PostParameterUtils.getPostParameter("dishes/used"),
				DaoUtils.initRequestParams(bean), callBack);
		return http;
	}
	/**
	 * 添加自定义曲线
	 * @param bean
	 * @param callBack
	 * @return
	 */
	public HttpUtils addUserCurve(UserCurveBean bean,final MyRequestCallBack callBack){
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// POST of a new curve bean as JSON to the curve collection path.
		http.send(HttpRequest.HttpMethod.POST, PostParameterUtils.getPostParameter("usercurve/"),
				DaoUtils.initRequestParams(bean), callBack);
		return http;
	}
	/**
	 * 根据id删除曲线
	 * @param id
	 * @param callBack
	 * @return
	 */
	public HttpUtils deleteUserCurve(String id,final MyRequestCallBack callBack){
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// DELETE with the id in the path and no body.
		http.send(HttpRequest.HttpMethod.DELETE, PostParameterUtils.getPostParameter("usercurve",id),
				DaoUtils.initRequestParams(null), callBack);
		return http;
	}
	
	/**
	 * 根据id修改曲线
	 * @param id
	 * @param bean
	 * @param callBack
	 * @return
	 */
	public HttpUtils updateUserCurve(String id,UserCurveBean bean,final MyRequestCallBack callBack){
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// PUT of the whole serialized bean to the curve's id path.
		http.send(HttpRequest.HttpMethod.PUT, PostParameterUtils.getPostParameter("usercurve", id),
				DaoUtils.initRequestParams(bean), callBack);
		return http;
	}
	/**
	 * 查询指定ID的曲线
	 * @param id
	 * @param callBack
	 * @return
	 */
	public HttpUtils searchCurveByCurveId(String id,final MyRequestCallBack callBack){
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// GET of one curve by id, using default caching.
		http.send(HttpRequest.HttpMethod.GET, PostParameterUtils.getPostParameter("usercurve", id),
				DaoUtils.initRequestParams(null), callBack);
		return http;
	}
	/**
	 * 根据id修改曲线名称
	 * @param id
	 * @param bean
	 * @param callBack
	 * @return
	 */
	public HttpUtils updateCurveName(String id,UserCurveBean bean,final MyRequestCallBack callBack){
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// Sends exactly the same request as updateUserCurve: a PUT of the serialized bean to the
		// curve's id path.
		http.send(HttpRequest.HttpMethod.PUT, PostParameterUtils.getPostParameter("usercurve", id),
				DaoUtils.initRequestParams(bean), callBack);
		return http;
	}
	/**
	 * 根据UserID查询自定义数据
	 * @param id
	 * @param callBack
	 */
	public HttpUtils searchUserCurve(String id,String page,String pagesize,final MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// Paged by page and pagesize and cached for 1000 ms, so a repeat within one second may
		// come from the cache.
		http.configCurrentHttpCacheExpiry(1000);
		http.send(HttpRequest.HttpMethod.GET, PostParameterUtils.getPostParameter("user/usercurve", id ,page, pagesize),
				DaoUtils.initRequestParams(null), callBack);
		return http;
	
	}
	public HttpUtils searchUserCurveByName(String name,final MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		http.configCurrentHttpCacheExpiry(1000);
		// Unlike searchDish, this method does not URL-encode the name before it reaches
		// getPostParameter.
		http.send(HttpRequest.HttpMethod.GET, PostParameterUtils.getPostParameter("usercurve/name", name),
				DaoUtils.initRequestParams(null), callBack);
		return http;
	
	}
	/**
	 * 根据DishID查询自定义数据
	 * @param dishID
	 * @param callBack
	 */
	public HttpUtils searchDishOperatorByDishID(String dishID,final MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		http.configCurrentHttpCacheExpiry(1000);
		// Same path as the download and collect lists, but with only the dish id as argument.
		http.send(HttpRequest.HttpMethod.GET, PostParameterUtils.getPostParameter("user/dishesopt", dishID),
				DaoUtils.initRequestParams(null), callBack);
		return http;
	}
	/**
	 * 上传图片
	 * @param path
	 * @param callBack
	 */
	public HttpUtils uploadImageByImagePath(String path,final MyRequestCallBack callBack) {
		// Uploads get a 30000 ms timeout instead of the shared 5000 ms.
		HttpUtils http = new HttpUtils(30000);
		RequestParams requestParams = new RequestParams();
		// Multipart body with the file part named "file" and typed as JPEG. It is built here
		// rather than in initRequestParams, so it gets no JSON content type and no Tooken cookie.
		requestParams.addBodyParameter("file", new File(path), "image/jpeg");
		if (BaseApplication.user != null) {
			// The cookie comes from the logged-in user's token field, not from DaoUtils.Tooken.
			requestParams.setHeader("Cookie", BaseApplication.user.token);
		}
		http.send(HttpRequest.HttpMethod.POST, PostParameterUtils.getPostParameter("fileupload/"), requestParams,callBack);
		return http;
	}
	/**
	 * 查询热门评论
	 * @param dishID
	 * @param callBack
	 */
	public HttpUtils searchHotDishComments(String dishID,final MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		// Not cached, like the other comment queries.
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpRequest.HttpMethod.GET,
				PostParameterUtils.getPostParameter("dishes/comment/hot3",dishID),
				DaoUtils.initRequestParams(null), callBack);
		return http;
	}
	/**
	 * 查询用户下载的菜谱
	 * @param userid
	 * @param callBack
	 */
	public HttpUtils searchDownloadDishes(String userid,String page,String pagesize,final MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		http.configCurrentHttpCacheExpiry(1000);
		// The second path argument selects the list: "download" here and "collect" in
		// searchCollectDishes.
		http.send(HttpRequest.HttpMethod.GET, PostParameterUtils.getPostParameter("user/dishesopt", userid,"download",page,pagesize),
				DaoUtils.initRequestParams(null), callBack);
		return http;
	}
	/**
	 * 查询用户喜欢的菜谱
	 * @param userid
	 * @param callBack
	 */
	public HttpUtils searchCollectDishes(String userid,String page,String pagesize,final MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		http.configCurrentHttpCacheExpiry(1000);
		http.send(HttpRequest.HttpMethod.GET, PostParameterUtils.getPostParameter("user/dishesopt", userid,"collect",page,pagesize),
				DaoUtils.initRequestParams(null), callBack);
		return http;
	}
	/**
	 * 查询分类下的菜谱
	 * @param channelId
	 * @param callBack
	 */
	public HttpUtils searchClassificationDishes(String channelId,String page,String pagesize,final MyRequestCallBack callBack) {
		HttpUtils http = new HttpUtils(DaoUtils.connTimeout);
		http.configCurrentHttpCacheExpiry(1000);
		// Channel listing, paged like the user lists and cached for 1000 ms.
		http.send(HttpRequest.HttpMethod.GET, PostParameterUtils.getPostParameter("dishes/channel", channelId,page,pagesize),
				DaoUtils.initRequestParams(null), callBack);
		return http;
	}
	
	
	
	
}
