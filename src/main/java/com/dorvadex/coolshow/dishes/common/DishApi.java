/*
 * Singleton gateway that turns each server endpoint into one call on HttpClient and keeps no state
 * beyond its own instance. Most read methods pass their arguments to ApiUrls.buildUrl as path
 * parts in a fixed order and send a GET. Write methods serialize a bean or map with
 * StringUtils.toJson and POST it as the body. File uploads go through the upload client under the
 * field name "file". Results arrive through the ResponseCallback, and most methods forward the
 * caller's tag with the request. Several calls read the current user from
 * BaseApplication.currentUser or AppUtils.getUserId when they run.
 */
package com.dorvadex.coolshow.dishes.common;

import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.coolshow.custom.bean.MissionBean;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.dishes.bean.HotKeyBean;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;
import com.dorvadex.coolshow.dishes.bean.RecipeChannelBean;
import com.dorvadex.coolshow.dishes.bean.RecipeReplyBean;
import com.dorvadex.coolshow.dishes.bean.TopicBean;
import com.dorvadex.coolshow.dishes.bean.UploadResultBean;
import com.dorvadex.coolshow.dishes.bean.WorkBean;
import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.coolshow.dishes.bean.business.MainPageInfo;
import com.dorvadex.coolshow.dishes.bean.business.ReWardInfo;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.dishes.bean.business.TopicInfo;
import com.dorvadex.coolshow.dishes.bean.business.UpdataInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.ApiUrls;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * 烘焙api
 */
public class DishApi {

  /**
   * Created lazily by getInstance and shared by all callers, which works because the class holds
   * no per-request data.
   */
  private static DishApi instance = null;

  private DishApi() { }

  /**
   * Returns the shared instance and creates it on the first call.
   */
  public static DishApi getInstance() {
    if (instance == null) {
      synchronized (DeviceApi.class) {
        instance = new DishApi();
      }
    }
    return instance;
  }

  /**
   * ApiUrls.buildUrl gets the path arguments in this order, so reordering the parameters changes the
   * request path.
   */
  public void getChannelRecipeList(int channelId, int page, int pageSize, long startTime, int flowState, ResponseCallback<PageBean<RecipeBean>> responseCallback, Object tag) {
    HttpClient.get(ApiUrls.buildUrl("channel/recipe/getchannelrecipelist", channelId, page, pageSize, startTime, flowState), responseCallback, tag);
  }

  /**
   * 获取配方专栏列表
   *
   * @param page 当前页码
   */
  public void getColumnList(int page, int pageSize, ResponseCallback<PageBean<RecipeDetailsInfo>> responseCallback, Object tag) {
    // The trailing 0 is a fixed path argument sent on every call. Only page and pageSize vary.
    HttpClient.get(ApiUrls.buildUrl("column/getlist", page, pageSize, 0), responseCallback, tag);
  }

  /**
   * 获取收藏/我的 配方列表
   *
   * @param type 获取类型
   * @param startTime 配方创建时间
   * @param page 当前页码
   */
  public void getOptionalRecipeList(int type, long startTime, int page, ResponseCallback<PageBean<RecipeDetailsInfo>> callback, Object tag) {
    // Reads BaseApplication.currentUser when called, so a logged-in user must be set first. The leading 2
    // is fixed for every call.
    HttpClient.get(ApiUrls.buildUrl("usercenter/getoptionalrecipelist", 2, BaseApplication.currentUser.yb_user_id, type, startTime, page), callback, tag);
  }

  /**
   * 上传配方
   *
   * @param recipeInfo 配方信息
   */
  public void uploadRecipe(int type, ResponseCallback<BaseBean> responseCallback, RecipeDetailsInfo recipeInfo, Object tag) {
    // Builds a fresh RecipeDetailsInfo so that trimming fields for upload never touches the
    // caller's object. The recipe, ingredient list, tip and process list are shared by reference,
    // not copied.
    RecipeDetailsInfo info = new RecipeDetailsInfo();
    info.recipe = recipeInfo.recipe;
    info.ingredientlist = recipeInfo.ingredientlist;
    info.tip = recipeInfo.tip;
    info.processlist = recipeInfo.processlist;
    // This is cleared on the copy only, so the caller's recipe_type is left unchanged.
    info.recipe_type = null;
    // The curve is copied into a new CurveBean instead of being referenced, because the fields
    // below are nulled. Doing that on the shared bean would erase the caller's curve.
    if (recipeInfo.curve != null) {
      info.curve = new CurveBean();
      info.curve.yb_user_id = recipeInfo.curve.yb_user_id;
      info.curve.curve_id = recipeInfo.curve.curve_id;
      info.curve.curve_name = recipeInfo.curve.curve_name;
      info.curve.device_id = recipeInfo.curve.device_id;
      info.curve.device_type = info.curve.device_type;
      info.curve.create_time = recipeInfo.curve.create_time;
      info.curve.curve_content = recipeInfo.curve.curve_content;

      // only the curve id is uploaded
      if (info.curve != null) {
        info.curve.yb_user_id = null;
        info.curve.curve_content = null;
        info.curve.curve_name = null;
        info.curve.device_type = null;
        info.curve.device_id = null;
        info.curve.create_time = null;
      }
    }

    // type is the only path argument. The trimmed copy, not the caller's recipeInfo, is serialized
    // as the JSON body.
    HttpClient.post(ApiUrls.buildUrl("recipe/upload", type), StringUtils.toJson(info), responseCallback, tag);
  }

  /**
   * 获取配方频道列表
   *
   * @param flowState 流程状态
   */
  public void getChannelList(int flowState, ResponseCallback<PageBean<RecipeChannelBean>> responseCallback, Object tag) {

    HttpClient.get(ApiUrls.buildUrl("channel/recipe/getchannellist", flowState), responseCallback, tag);
  }

  /**
   * 获取频道配方列表和曲线
   *
   * @param yb_channel_id 频道id
   * @param flowState 流程状态
   * @param startTime 最新配方创建时间
   */
  public void getChannelListAndCurve(long yb_channel_id, int flowState, long startTime, int page, ResponseCallback<PageBean<RecipeDetailsInfo>> responseCallback, Object tag) {

    // The path segments come in the order channel id, flowState, startTime, page. This differs
    // from getChannelRecipeList, where page and pageSize come before startTime.
    HttpClient.get(ApiUrls.buildUrl("channel/getlistandcurve", yb_channel_id, flowState, startTime, page), responseCallback, tag);
  }

  /**
   * 获取频道配方列表
   *
   * @param yb_channel_id 频道id
   * @param flowState 流程状态
   */
  public void getChannelRecipeDetails(long yb_channel_id, int flowState, ResponseCallback<PageBean<RecipeDetailsInfo>> responseCallback, Object tag) {

    // Same path shape as getlistandcurve, but without startTime and page, and ending in a fixed 0.
    HttpClient.get(ApiUrls.buildUrl("channel/getlist", yb_channel_id, flowState, 0), responseCallback, tag);
  }

  /**
   * 获取配方评论
   *
   * @param recipeId 配方Id
   * @param lastReplyTime 最后评论时间
   */
  public void getRecipeReplies(long recipeId, long lastReplyTime, ResponseCallback<PageBean<CommentsList>> responseCallback, Object tag) {

    // The path is recipeId, then lastReplyTime, then a fixed 0. getWorkReplies and getTopicReplies
    // build the same shape for works and topics.
    HttpClient.get(ApiUrls.buildUrl("recipe/getreplylist", recipeId, lastReplyTime, 0), responseCallback, tag);
  }

  /**
   * 获取配方详情
   *
   * @param recipeId 配方Id
   */
  public void getRecipeInfo(long recipeId, ResponseCallback<DataBean<RecipeDetailsInfo>> responseCallback, Object tag) {

    // The current user id from AppUtils.getUserId goes ahead of the recipe id. getWorkInfo and
    // getTopicInfo use the same user-then-id order.
    HttpClient.get(ApiUrls.buildUrl("recipe/getinfo", AppUtils.getUserId(), recipeId), responseCallback, tag);
  }

  /**
   * 点赞成果
   */
  public void likeWork(UserSNSBean snsBean, ResponseCallback<BaseBean> responseCallback, Object tag) {

    // The path has no arguments, and the whole UserSNSBean becomes the JSON body. collectTopic,
    // collectRecipe and likeTopic follow the same pattern on their own endpoints.
    HttpClient.post(ApiUrls.buildUrl("sns/likework"), StringUtils.toJson(snsBean), responseCallback, tag);
  }

  /**
   * 获取分享成果页成果详情
   */
  public void getWorkInfo(ResponseCallback<DataBean<WorkInfo>> responseCallback, long yb_work_id, Object tag) {
    HttpClient.get(ApiUrls.buildUrl("work/getinfo", AppUtils.getUserId(), yb_work_id), responseCallback, tag);
  }

  /**
   * 收藏话题
   */
  public void collectTopic(ResponseCallback<BaseBean> responseCallback, UserSNSBean snsBean, Object tag) {
    HttpClient.post(ApiUrls.buildUrl("sns/collecttopic"), StringUtils.toJson(snsBean), responseCallback, tag);
  }

  /**
   * 发表评论
   */
  public void replyRecipe(ResponseCallback<ExtraBussinessBean<MissionBean>> responseCallback, RecipeReplyBean snsBean, Object tag) {
    // replyRecipe, replyWork and replyTopic all post a RecipeReplyBean and differ only in the
    // endpoint. Each expects a MissionBean wrapped in ExtraBussinessBean in return.
    HttpClient.post(ApiUrls.buildUrl("recipe/reply"), StringUtils.toJson(snsBean), responseCallback, tag);
  }

  /**
   * 上传成果
   */
  public void uploadWork(ResponseCallback<ExtraBussinessBean<WorkBean>> responseCallback, WorkBean workBean, Object tag) {
    // The WorkBean posted here is also the type the callback expects back, wrapped in
    // ExtraBussinessBean.
    HttpClient.post(ApiUrls.buildUrl("work/upload"), StringUtils.toJson(workBean), responseCallback, tag);
  }

  /**
   * 打赏达人
   */
  public void rewardBaker(ResponseCallback<DataBean> responseCallback, ReWardInfo rewardInfo, Object tag) {
    HttpClient.post(ApiUrls.buildUrl("baker/reward"), StringUtils.toJson(rewardInfo), responseCallback, null);
  }

  /**
   * 获取首页信息
   */
  public void getHomePageInfo(ResponseCallback<DataBean<MainPageInfo>> responseCallback, Object tag) {

    HttpClient.get(ApiUrls.buildUrl("home/getpageinfo"), responseCallback, tag);
  }

  /**
   * 上传文件
   *
   * @param filePath 文件地址
   */
  public void uploadFile(ResponseCallback<DataBean<UploadResultBean>> responseCallback, Object tag, String filePath) throws IOException {
    File file = new File(filePath);
    HttpClient.getUploadClient().uploadFileAsync(ApiUrls.buildUrl("file/upload"), "file", file, responseCallback, tag);
  }

  /**
   * 上传用户头像
   */
  public void uploadUserPhoto(ResponseCallback<DataBean<UploadResultBean>> responseCallback, String fileName, String type, String filePath, Object tag) throws IOException {
    File file = new File(filePath);
    // fileName and type become path segments, while the photo itself is sent under the field name
    // "file", the same way uploadFile sends its file.
    HttpClient.getUploadClient().uploadFileAsync(ApiUrls.buildUrl("user/uploadphoto", fileName, type), "file", file, responseCallback, tag);
  }

  /**
   * 点赞配方
   */
  public void likeRecipe(ResponseCallback<BaseBean> responseCallback, Map<String, Object> map, Object tag) {
    // The map's entries become the fields of the JSON body exactly as StringUtils.toJson
    // serializes them. The path has no arguments.
    HttpClient.post(ApiUrls.buildUrl("sns/likerecipe"), StringUtils.toJson(map), responseCallback, null);
  }

  /**
   * 搜索配方
   */
  public void searchRecipes(String keyword, long skip, ResponseCallback<PageBean<RecipeDetailsInfo>> responseCallback, Object tag) {
    // The keyword goes into the URL path as given, followed by the number of results to skip and
    // a fixed 0.
    HttpClient.get(ApiUrls.buildUrl("search", keyword, skip, 0), responseCallback, tag);
  }

  /**
   * 检查APP是否为最新版本
   */
  public void getLatestVersion(String oldVersion, ResponseCallback<DataBean<UpdataInfo>> responseCallback, Object tag) {
    // Unlike every other call here, this URL is a full literal rather than one built by
    // ApiUrls.buildUrl. oldVersion is appended by plain string concatenation as the final segment.
    HttpClient.get("http://203.0.113.10/general/api/v2/app/islatest/Android/" + oldVersion, responseCallback, tag);
  }

  /**
   * 获取配方频道列表
   *
   * @param page 页码
   * @param pageSize 显示条数
   */
  public void getRecipeChannels(int page, int pageSize, ResponseCallback<PageBean<RecipeChannelBean>> responseCallback, Object tag) {
    // Takes only page then pageSize, whereas getChannelList selects channels by flowState instead.
    HttpClient.get(ApiUrls.buildUrl("channel/recipe/getlist", page, pageSize), responseCallback, tag);
  }

  /**
   * 获取成果评论
   *
   * @param recipeId 成果Id
   * @param lastReplyTime 最后评论时间
   */
  public void getWorkReplies(long workId, long lastReplyTime, ResponseCallback<PageBean<CommentsList>> responseCallback, Object tag) {

    HttpClient.get(ApiUrls.buildUrl("work/getreplylist", workId, lastReplyTime, 0), responseCallback, tag);
  }

  /**
   * 话题详情获取
   *
   * @param topicId 话题Id
   */
  public void getTopicInfo(long topicId, ResponseCallback<DataBean<TopicInfo>> responseCallback, Object tag) {

    HttpClient.get(ApiUrls.buildUrl("topic/getinfo", AppUtils.getUserId(), topicId), responseCallback, tag);
  }

  /**
   * 收藏配方
   */
  public void collectRecipe(UserSNSBean snsBean, ResponseCallback<BaseBean> responseCallback, Object tag) {
    HttpClient.post(ApiUrls.buildUrl("sns/collectrecipe"), StringUtils.toJson(snsBean), responseCallback, tag);
  }

  /**
   * 点赞话题
   */
  public void likeTopic(ResponseCallback<BaseBean> responseCallback, UserSNSBean snsBean, Object tag) {
    HttpClient.post(ApiUrls.buildUrl("sns/liketopic"), StringUtils.toJson(snsBean), responseCallback, tag);
  }

  /**
   * 分享成果评论
   */
  public void replyWork(ResponseCallback<ExtraBussinessBean<MissionBean>> responseCallback, RecipeReplyBean snsBean, Object tag) {
    HttpClient.post(ApiUrls.buildUrl("work/reply"), StringUtils.toJson(snsBean), responseCallback, tag);
  }

  /**
   * 获取热搜关键字
   */
  public void getHotKeywords(ResponseCallback<PageBean<HotKeyBean>> responseCallback, Object tag) {
    HttpClient.get(ApiUrls.buildUrl("keyword/getkeyword"), responseCallback, tag);
  }

  /**
   * 举报内容
   */
  public void reportContent(ResponseCallback<BaseBean> responseCallback, Map<String, Object> map, Object tag) {
    HttpClient.post(ApiUrls.buildUrl("other/report"), StringUtils.toJson(map), responseCallback, null);
  }

  /**
   * 搜索配方
   */
  public void searchYbRecipes(String keyword, long skip, ResponseCallback<PageBean<RecipeDetailsInfo>> responseCallback, Object tag) {
    // Same path shape as searchRecipes (keyword, skip, fixed 0) but sent to the ybsearch endpoint.
    HttpClient.get(ApiUrls.buildUrl("ybsearch", keyword, skip, 0), responseCallback, tag);
  }

  /**
   * 获取广告列表
   *
   * @param page 页码
   * @param pageSize 条数
   */
  public void getAdList(int page, int pageSize, ResponseCallback<PageBean<AdvertBean>> responseCallback, Object tag) {
    // Path arguments are page then pageSize, with nothing else fixed.
    HttpClient.get(ApiUrls.buildUrl("ad/getad", page, pageSize), responseCallback, tag);
  }

  /**
   * 获取分享点赞用户列表
   */
  public void getWorkLikeList(long yb_work_id, long lastOpTime, ResponseCallback<PageBean<UserBean>> responseCallback, Object tag) {

    // Sends yb_work_id, lastOpTime and a fixed 0, in that order.
    HttpClient.get(ApiUrls.buildUrl("sns/work/getlikelist", yb_work_id, lastOpTime, 0), responseCallback, tag);
  }

  /**
   * 下载配方
   */
  public void downloadRecipe(long yb_recipe_id, ResponseCallback<DataBean<RecipeDetailsInfo>> responseCallback, Object tag) {

    // Reads BaseApplication.currentUser.yb_user_id when called, so a logged-in user is needed.
    HttpClient.get(ApiUrls.buildUrl("recipe/download", BaseApplication.currentUser.yb_user_id, yb_recipe_id), responseCallback, tag);
  }

  /**
   * 发表话题评论
   */
  public void replyTopic(ResponseCallback<ExtraBussinessBean<MissionBean>> responseCallback, RecipeReplyBean snsBean, Object tag) {
    HttpClient.post(ApiUrls.buildUrl("topic/reply"), StringUtils.toJson(snsBean), responseCallback, tag);
  }

  /**
   * 点击分享
   */
  public void shareLog(ResponseCallback<ExtraBussinessBean<MissionBean>> responseCallback, Map<String, Object> map, Object tag) {
    HttpClient.post(ApiUrls.buildUrl("sns/sharelog"), StringUtils.toJson(map), responseCallback, null);
  }

  /**
   * 获取话题评论
   *
   * @param recipeId 话题Id
   * @param lastReplyTime 最后评论时间
   */
  public void getTopicReplies(long topicId, long lastReplyTime, ResponseCallback<PageBean<CommentsList>> responseCallback, Object tag) {

    HttpClient.get(ApiUrls.buildUrl("topic/getreplylist", topicId, lastReplyTime, 0), responseCallback, tag);
  }

  /**
   * 获取话题列表
   *
   * @param lastTime 最后时间
   */
  public void getTopicList(long lastTime, ResponseCallback<PageBean<TopicBean>> responseCallback, Object tag) {

    // The page size is fixed at 10 in the path, so callers choose only lastTime.
    HttpClient.get(ApiUrls.buildUrl("topic/getlist", lastTime, 10), responseCallback, tag);
  }

  /**
   * 购买配方
   *
   * @param recipeId 配方Id
   */
  public void buyRecipe(long recipeId, ResponseCallback<DataBean<RecipeDetailsInfo>> responseCallback, Object tag) {

    // Like downloadRecipe, this reads BaseApplication.currentUser.yb_user_id when called, so a
    // null currentUser throws NullPointerException before any request is sent.
    HttpClient.get(ApiUrls.buildUrl("recipe/buy", BaseApplication.currentUser.yb_user_id, recipeId), responseCallback, tag);
  }
}
