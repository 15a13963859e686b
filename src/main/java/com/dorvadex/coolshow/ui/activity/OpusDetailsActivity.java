/*
 * Shows the detail screen for one dish passed in as a serialized DishsSelect extra, first filling
 * the header from that summary and then overwriting it with full details. Full details arrive in
 * two passes: a cached copy read from the local database when the request starts, then the network
 * response, which is rendered and written back to that cache. Alongside, it fetches one hot
 * comment and the current user's collect, download and praise flags, kept in the shared operate
 * bean that the click handlers toggle through operate and setOperateValue. initView must run
 * before initData, since initData writes into the views it looks up.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.DishOperateBean;
import com.dorvadex.coolshow.bean.ResultBean;
import com.dorvadex.coolshow.bean.business.DishComments;
import com.dorvadex.coolshow.bean.business.DishDetailsSelect;
import com.dorvadex.coolshow.bean.business.DishDownload;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.adapter.dish.CommentsAdapter;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.view.CircleImageView;
import com.dorvadex.coolshow.ui.view.DishMaterialView;
import com.dorvadex.coolshow.ui.view.DishStepView;
import com.dorvadex.coolshow.ui.view.MyListView;
import com.dorvadex.coolshow.ui.view.pulltozomm.PullToZoomScrollViewEx;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.HashMap;

/**
 * 作品详情Activity
 *
 */
public class OpusDetailsActivity extends BaseActivity implements OnClickListener{
    
    public static final String TAG ="OpusDetailsActivity";
    
    /**
     * Intent extra keys: DISH carries the DishsSelect summary this screen reads in init, and
     * DISH_ID carries the dish id sent to CommentsActivity.
     */
    public static final String DISH ="dish", DISH_ID="dishId";
    
    /**
     * These three layouts switch together: the comment headers are hidden and the no-comment
     * layout shown when no hot comment comes back, and onActivityResult reverses that.
     */
    private LinearLayout  ll_no_comment , llv_commet_head ;
    private RelativeLayout rll_commet_head ;
     
     /**
      * The user's flags for this dish; it stays null until searchDishOperator succeeds, and while
      * it is null the collect and praise clicks do nothing and the download click treats the dish
      * as not yet downloaded.
      */
     private DishOperateBean operate ;

     private MyListView mlv_comments;
    private PullToZoomScrollViewEx pullzoomsl_opus; 
    private Intent intent;
    /**
     * Full dish details, filled from the local cache or the network in loadData; share, collect
     * and praise all read the dish id from here.
     */
    public DishDetailsSelect dishDetails;    //菜详情
    
    
    
    private DishsSelect dish; 
    /**
     * Holds the comments shown on this screen; searchComments cuts each result down to its first
     * record before adding it, so it lists at most one comment per load.
     */
    private PageBean<DishComments> comments; 
    private CommentsAdapter adapter; 
    
     private ImageView iv_dish_headphoto, ccl_dish_parise, ccl_dish_coll, ccl_dish_download ;
     private TextView tv_dish_name, tv_dish_introduce, tv_dish_degree, tv_dish_time, tv_dish_tools,
     tv_dish_tip, tv_dish_parise, tv_dish_coll, tv_dish_download, tv_comments_counts , tv_noon_comment;
     private DishStepView dsv_dish_step;
     private DishMaterialView dmv_dish_material;
     
     /**作者头像*/
     private CircleImageView civ_dish_userhead;
     /**作者昵称*/
     private TextView tv_dish_username;
     /**作者下载量*/
     private TextView tv_dish_userdownload; 
    
    
    @Override
    protected void init() {
        setContentView(R.layout.activity_opus_details);
        
        intent = getIntent();
        // May be null when no DISH extra was given, in which case initData loads nothing at all.
        dish = (DishsSelect) intent.getSerializableExtra(DISH);
        comments = new PageBean<DishComments>();
    }

   
    @Override
    protected void initView() {
        
        pullzoomsl_opus = (PullToZoomScrollViewEx) findViewById(R.id.pullzoomsl_opus);

        // getRootView returns the top view of the window, so the lookups below can reach views
        // anywhere in the layout; only the header photo is looked up inside the zoom view.
        View rootView = pullzoomsl_opus.getRootView();
        
        initPullZoom();
        
        iv_dish_headphoto = (ImageView) pullzoomsl_opus.getZoomView()
                .findViewById(R.id.iv_dish_headphoto);
        
        tv_dish_name = (TextView) rootView.findViewById(R.id.tv_dish_name);
        
        tv_dish_introduce = (TextView) rootView
                .findViewById(R.id.tv_dish_introduce);

        civ_dish_userhead = (CircleImageView) rootView.findViewById(R.id.civ_dish_userhead);
        
        tv_dish_username = (TextView) rootView.findViewById(R.id.tv_dish_username);
        
        tv_dish_userdownload = (TextView) rootView
                .findViewById(R.id.tv_dish_userdownload);
        
        tv_dish_degree = (TextView) rootView.findViewById(R.id.tv_dish_degree);
       
        tv_dish_time = (TextView) rootView.findViewById(R.id.tv_dish_time);
       
        tv_dish_tools = (TextView) rootView.findViewById(R.id.tv_dish_tools);
        
        dmv_dish_material = (DishMaterialView)rootView
                .findViewById(R.id.dmv_dish_material);
        
        dsv_dish_step = (DishStepView) rootView.findViewById(R.id.dsv_dish_step);
        
        tv_dish_tip = (TextView) rootView.findViewById(R.id.tv_dish_tips);
        
        ccl_dish_parise = (ImageView) rootView.findViewById(R.id.ccl_dish_parise);
        
        ccl_dish_coll = (ImageView) rootView.findViewById(R.id.ccl_dish_coll);
        
        ccl_dish_download = (ImageView) rootView.findViewById(R.id.ccl_dish_download);
        
        tv_dish_parise = (TextView) rootView.findViewById(R.id.tv_dish_parise);
        
        tv_dish_coll = (TextView) rootView.findViewById(R.id.tv_dish_coll);
        
        tv_dish_download = (TextView) rootView.findViewById(R.id.tv_dish_download);
        
        mlv_comments = (MyListView) rootView.findViewById(R.id.mlv_comments);
        
        tv_comments_counts = (TextView) rootView.findViewById(R.id.tv_comments_counts);
        
        // Looked up on the activity, not on rootView, but it is handled by the same onClick as the
        // other views.
        findViewById(R.id.tv_see_all_comments).setOnClickListener(this);
        
        llv_commet_head  = (LinearLayout) rootView.findViewById(R.id.llv_commet_head);
        
        ll_no_comment  = (LinearLayout) rootView.findViewById(R.id.ll_no_comment);
        
        rll_commet_head  = (RelativeLayout) rootView.findViewById(R.id.rll_commet_head);
        
        tv_noon_comment = (TextView) rootView.findViewById(R.id.tv_noon_comment);
        
        initListener(); 
        
        // Focus is put on the scroll view rather than left to a child view inside it.
        pullzoomsl_opus.requestFocus();
    }
    
    /**
     * 初始化下拉放大
     */
    private void initPullZoom() {
        
        // The zoomable header spans the full screen width and is 288 dp tall, which dip2px
        // converts to pixels before the layout params are built.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        
        int mScreenWidth = displayMetrics.widthPixels;
        
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                mScreenWidth, UIUtils.dip2px(288));
        pullzoomsl_opus.setHeaderLayoutParams(headerParams);
    }
    
    /**
     * 初始化Listener
     */
    private void initListener() {
        
        pullzoomsl_opus.setFocusable(true);
        pullzoomsl_opus.setFocusableInTouchMode(true);
        pullzoomsl_opus.requestFocus();
        
        findViewById(R.id.iv_opus_details_back).setOnClickListener(this);
        findViewById(R.id.rl_dish_user_details).setOnClickListener(this);
        findViewById(R.id.ll_dish_parise).setOnClickListener(this);
        findViewById(R.id.ll_dish_coll).setOnClickListener(this);
        findViewById(R.id.ll_dish_download).setOnClickListener(this);
        findViewById(R.id.ll_dish_share).setOnClickListener(this);
        
        tv_noon_comment.setOnClickListener(this);
        
        // 点击头像跳转至个人中心
        civ_dish_userhead.setOnClickListener(this);
        
        // A tap on a cooking step opens the slide pager on that step; it hands over the whole
        // dishDetails object together with the step position and type 2.
        dsv_dish_step.setDishstepclicklistener(new DishStepView.DishStepClickListener() {
            
            @Override
            public void onClick(View v, int position) {
                
                // The same reset that onClick performs: setStartAnim(-1, -1) is called whenever
                // RBegin is not -1, while showShare is the call in this class that passes real
                // animation ids.
                if (RBegin != -1) setStartAnim(-1, -1);
                
                Intent intent = new Intent(OpusDetailsActivity.this, SlidePageActivity.class);
                intent.putExtra("dishDetails", dishDetails);
                intent.putExtra("position", position);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initData() {
        // The summary from the list fills the header at once so the screen is not blank while
        // details load; setDishDetailsData later overwrites these same views.
        if(dish != null){
            DrawableUtils.loadImager(dish.dishes.dishes_image, iv_dish_headphoto);
            
            tv_dish_name.setText(dish.dishes.dishes_name);
            
            tv_dish_introduce.setText(dish.dishes.dishes_content);
            
            tv_dish_degree.setText(dish.dishes.getSDegree());
            
            tv_dish_time.setText(dish.dishes.getDurationTime());
            
            if(dish.user != null){
                DrawableUtils.loadImager(dish.user.photo, civ_dish_userhead, 2);
                tv_dish_username.setText(dish.user.nickname);
            }

            // The comment query, the flag query and the detail load are all started here and run
            // independently; only the detail load closes the loading dialog opened just below.
            searchComments(false);
            
            searchDishOperator();
            
            showLoadingDialog();
            
            loadData();
        }
    }
    
    /**
     * 查询当前用户对该菜谱的收藏、下载、点赞状态
     */
    private void searchDishOperator(){

        // Sets the icons and labels only for flags that are on; when a flag is off, or parsing
        // fails and operate stays null, the default icons from the layout remain.
        DishesDao.getSingleton().searchDishOperatorByDishID(dish.dishes.dishes_id, new MyRequestCallBack() {
            
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                
                operate = StringUtils.JsonToObject(responseInfo.result,
                        DishOperateBean.class);
                if(operate != null){
                    if(operate.isCollect()){
                        ccl_dish_coll
                        .setImageResource(R.drawable.icon_opus_coll);
                        tv_dish_coll.setText(R.string.hava_coll);
                    }
                    if(operate.isDownload()){
                        ccl_dish_download
                        .setImageResource(R.drawable.icon_opus_download);
                        tv_dish_download.setText(R.string.hava_download);
                        
                    }
                    if(operate.isPlus()){
                        ccl_dish_parise
                        .setImageResource(R.drawable.icon_opus_parise);
                        tv_dish_parise.setText(R.string.hava_parise);
                        
                    }
                }
            }
            
            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
            }
            
        });
    }
    
    
    /**
     * 加载数据
     */
    private void loadData() {
        // An empty dish id skips the request, so the loading dialog shown in initData stays open.
        if(!StringUtils.isEmpty(dish.dishes.dishes_id)){
            
            DishesDao.getSingleton().searchDishDetailsByDishID(dish.dishes.dishes_id, new MyRequestCallBack(){
                @Override
                public void onStart() {
                    // On start, the cached JSON for this dish id under the type name
                    // DishDetailsSelect is read through post, and the result is handed to
                    // UIUtils.post to be drawn, so cached details appear before the network
                    // answers.
                    post(new Runnable(){
                        @Override
                        public void run() {
                            // This assignment and the one in onSuccess write the same field; the
                            // cached value is also drawn by setDishDetailsData, which does nothing
                            // when the cache holds no entry.
                            dishDetails = DBHelper.getInstance().queryDetailJsonByidAndtype(OpusDetailsActivity.this.dish.dishes.dishes_id,
                                    "DishDetailsSelect",DishDetailsSelect.class);
                            
                            UIUtils.post(new Runnable(){
                                @Override
                                public void run() {
                                    
                                    setDishDetailsData();
                                    
                                }});
                        }
                    });
                }
                @Override
                public void onSuccess(final ResponseInfo<String> responseInfo) {
                    super.onSuccess(responseInfo);
                    
                    // The dialog is closed before parsing, so it goes away whether the body parses
                    // or not.
                    dismissLoadingDialog();
                    
                    dishDetails = StringUtils.JsonToObject(responseInfo.result,
                            DishDetailsSelect.class);
                    
                    // A null parse means the body was not a detail object; the same body is parsed
                    // again as a ResultBean only to get an error reason for the toast, with an
                    // empty reason if that fails too.
                    if(dishDetails == null){
                        
                        ResultBean resultBean = StringUtils.JsonToObject(responseInfo.result,
                                ResultBean.class);
                        
                        UIUtils.showToastSafe("查询详细信息失败:"+(resultBean != null ? resultBean.getErrorReason() : ""));
                    }else{
                        
                        setDishDetailsData();
                        
                        // Only a response that parsed as details is cached, and the write goes
                        // through post, keyed by dish id and the type name that the onStart read
                        // uses.
                        post(new Runnable(){
                            @Override
                            public void run() {
                                DBHelper.getInstance().insertDetailJson(responseInfo.result,  dish.dishes.dishes_id,"DishDetailsSelect",1001);
                            }
                        });
                    }
                    
                }
                // On a network failure the cached details drawn in onStart, if any, stay on
                // screen.
                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                    UIUtils.showToastSafe(R.string.unline);
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * 搜索指定菜谱的热门评论 
     */
    private void searchComments(final boolean isShowLoading) {
        // Fetches the hot comments and keeps just the first one for the preview; the isShowLoading
        // flag does not change what this method does.
        if(!StringUtils.isEmpty(dish.dishes.dishes_id)){
            
            DishesDao.getSingleton().searchHotDishComments(dish.dishes.dishes_id, new MyRequestCallBack() {
                
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    
                    PageBean<DishComments> results = StringUtils.JsonToObject(responseInfo.result,
                            new TypeToken<PageBean<DishComments>>(){});
                    
                    // An empty or unparsable answer switches to the no-comment layout; a non-empty
                    // one replaces whatever comment was shown before.
                    if(results != null && results.records != null && !results.records.isEmpty()){
                        // Clearing first keeps repeat calls, such as the one from
                        // onActivityResult, from adding to the old preview.
                        if(comments.records != null)comments.records.clear();
                        DishComments dishComments = null;
                        if(results.records.get(0) != null)
                             dishComments = results.records.get(0);
                        // The result list is cut down to its first record before being merged; for
                        // example, a page of five hot comments becomes a one-element list, and
                        // comments.addData then appends that single record.
                        results.records.clear();
                        results.records.add(dishComments);
                        
                        comments.addData(results);
                        
                        tv_comments_counts.setText(comments.total);
                        
                        // The adapter is created on the first result and reused afterwards,
                        // getting the new list and a refresh.
                        if (adapter == null) {
                            adapter = new CommentsAdapter(OpusDetailsActivity.this, comments.records);
                            mlv_comments.setAdapter(adapter);
                        } else {
                            adapter.setDatas(comments.records);
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        // The comment headers are hidden and the no-comment layout shown; it stays
                        // that way until onActivityResult makes the headers visible again.
                        llv_commet_head.setVisibility(View.GONE);
                        rll_commet_head.setVisibility(View.GONE);
                        ll_no_comment.setVisibility(View.VISIBLE);
                    }
                }
                
                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                }
            });
            
        }
    }
    
     /**
      * Draws full details into the header, author, tools, materials and steps; each section is
      * guarded by its own null check, so a partial object updates only the parts it has, and it
      * may run twice, once for cached data and once for network data.
      */
     protected void setDishDetailsData() {
         if(dishDetails != null){
             if(dishDetails.dishes != null){
                 
                 DrawableUtils.loadImager(dishDetails.dishes.dishes_image, iv_dish_headphoto);
                 
                 tv_dish_name.setText(dishDetails.dishes.dishes_name);
                 
                 tv_dish_introduce.setText(dishDetails.dishes.dishes_content);
                 
                 tv_dish_degree.setText(dishDetails.dishes.getSDegree());
                 
                 tv_dish_time.setText(dishDetails.dishes.getDurationTime());

             }
             if(dishDetails.user != null){
                 DrawableUtils.loadImager(dishDetails.user.photo, civ_dish_userhead, 2);
                 tv_dish_username.setText(dishDetails.user.nickname);
             }
             if(dishDetails.uoptsum != null){
                 // Shows the plused count from uoptsum in the author download view.
                 tv_dish_userdownload.setText(dishDetails.uoptsum.plused);
             }
             tv_dish_tools.setText(dishDetails.getToolsValue());
             dmv_dish_material.setUpdownLine(true);
             dmv_dish_material.setValue(dishDetails.materials);
             
             dsv_dish_step.setValues(dishDetails.process);
             
             // A null tips value leaves the view unchanged, an empty one hides it, and any other
             // value is shown; a view once hidden here is not made visible again by this method.
             if(dishDetails.getTipsValue() != null){
                 if("".equals(dishDetails.getTipsValue())){
                     tv_dish_tip.setVisibility(View.GONE);
                 }else{
                     tv_dish_tip.setText(dishDetails.getTipsValue());
                 }
             }
         }
         
    }

    @Override
    public void onClick(View v) {
        // Every click first calls setStartAnim(-1, -1) when RBegin is not -1, so an animation pair
        // set earlier by showShare is not reused for later screens.
        if(RBegin != -1)setStartAnim(-1, -1);
        
        Intent intent ;
        
        switch (v.getId()) {
            case R.id.iv_opus_details_back:
                finish();
                break;

            // Opens the author's personal center with the author id from the summary; nothing
            // happens if that summary has no user.
            case R.id.civ_dish_userhead:
                // 查看作者个人信息. 跳转至个人中心
                if(!SystemUtils.isNetworkAvailable(this)){
                    UIUtils.showToastSafe(R.string.unline);
                } else if (dish.user != null) {
                    intent = new Intent(this, CustomCenterActivity.class);
                    intent.putExtra("user_id", dish.user.boss_user_id);
                    startActivity(intent);
                }

                break;
            
            case R.id.ll_dish_share:
                if(!SystemUtils.isNetworkAvailable(this)){
                    UIUtils.showToastSafe(R.string.unline);
                } else {
                    // Sharing needs a logged-in user and loaded details, since showShare reads the
                    // name, id, text and image from dishDetails.
                    if(BaseApplication.user == null){
                        UIUtils.showlogin(this);
                    }else if(dishDetails != null && dishDetails.dishes != null){
                        showShare();
                    }
                }
                break;
            // Download runs only when details are loaded and the dish is not already marked
            // downloaded; a dish whose flags never loaded counts as not downloaded.
            case R.id.ll_dish_download:
                if(!SystemUtils.isNetworkAvailable(this)){
                    UIUtils.showToastSafe(R.string.unline);
                } else {
                    if(BaseApplication.user == null){
                        UIUtils.showlogin(this);
                    }else{
                        // 控制只下载一首曲线
                        if(dishDetails != null && dishDetails.dishes != null && (operate == null || !operate.isDownload())){
                            DishesDao.getSingleton().downLoadDishes(dishDetails.dishes.dishes_id, new MyRequestCallBack(true) {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    super.onSuccess(responseInfo);
                                    
                                    DishDownload download =  StringUtils.JsonToObject(responseInfo.result,
                                            DishDownload.class);
                                    
                                    // Success is judged by a non-empty curve id in the reply; only
                                    // then is the download icon and label switched.
                                    if(download != null  &&  download.curve != null && !StringUtils.isEmpty(download.curve.curve_id)){
                                        UIUtils.showToastSafe("下载成功!");
                                        
                                        // The local flag is updated so a second tap gets the
                                        // already-downloaded toast without another request; if
                                        // operate is still null, only the icon and label change.
                                        if(operate != null) operate.is_download = "1" ;
                                        ccl_dish_download
                                        .setImageResource(R.drawable.icon_opus_download);
                                        tv_dish_download.setText(R.string.hava_download);
                                        
                                    }else{
                                        UIUtils.showToastSafe("下载出错!"+(download != null ? download.getErrorReason() : ""));
                                    }
                                }
                                @Override
                                public void onFailure(HttpException error, String msg) {
                                    super.onFailure(error, msg);
                                    UIUtils.showToastSafe(R.string.unline);
                                }
                            });
                        }else{
                            UIUtils.showToastSafe("已经下载过该曲线!");
                        }
                    }
                }
                break;
            case R.id.ll_dish_coll:
                if(!SystemUtils.isNetworkAvailable(this)){
                    UIUtils.showToastSafe(R.string.unline);
                } else {
                    if(BaseApplication.user == null){
                        UIUtils.showlogin(this);
                    }else{
                            // The request asks for the opposite of the current state: already
                            // collected sends is_collect "0", not collected sends "1", and the
                            // current state is passed on so operate can word its toasts and update
                            // the view.
                            if(operate != null){
                                DishOperateBean collop = new DishOperateBean();
                                collop.is_collect = operate.isCollect() ? "0" : "1" ; 
                                operate(collop, R.string.coll,operate.isCollect());
                            }
                    }
                }
                break;
            case R.id.ll_dish_parise:
                if(!SystemUtils.isNetworkAvailable(this)){
                    UIUtils.showToastSafe(R.string.unline);
                } else {
                    if(BaseApplication.user == null){
                        UIUtils.showlogin(this);
                    }else{
                            if(operate != null){
                                DishOperateBean parisep = new DishOperateBean();
                                // Same toggle as collect, applied to is_plus with the praise
                                // string as the operation id.
                                parisep.is_plus = operate.isPlus() ? "0" : "1" ;
                                operate(parisep, R.string.praise,operate.isPlus());
                            }
                    }
                }
                break;
            // Opens the full comment list for result with request code 100, which onActivityResult
            // uses to reload the preview.
            case R.id.tv_see_all_comments:
                if(!SystemUtils.isNetworkAvailable(this)){
                    UIUtils.showToastSafe(R.string.unline);
                } else {
                    intent = new Intent(this, CommentsActivity.class);
                    if(dish.user != null) intent.putExtra("user_id", dish.user.boss_user_id);
                    intent.putExtra(DISH_ID, dish.dishes.dishes_id);
                    startActivityForResult(intent,100);
                }
                break;
            // The no-comment link opens the same comment screen with the same extras and request
            // code, but without the network check.
            case R.id.tv_noon_comment:
                intent = new Intent(this, CommentsActivity.class);
                if(dish.user != null) intent.putExtra("user_id", dish.user.boss_user_id);
                intent.putExtra(DISH_ID, dish.dishes.dishes_id);
                startActivityForResult(intent,100);
                break;
                
        }
    }
    
    
    /**
     * Builds a one-key share from the loaded details: title, text and image come from dishDetails,
     * and the title link, web link and site link all end in the dish id.
     */
    private void showShare() {
        
        // The share SDK is initialised on each call, just before the share object is created.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize(); 

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(dishDetails.dishes.dishes_name);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl("http://oven.example/CoolShowStatic/dishesDetail.html?dishesId="+dishDetails.dishes.dishes_id);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(dishDetails.dishes.dishes_content);
        // The image address is a fixed server prefix followed by the dish's image path.
        oks.setImageUrl("http://oven.example:6819/Config/ImageServer"+dishDetails.dishes.dishes_image);
        // url仅在微信（包括好友和朋友圈）中使用
         oks.setUrl("http://oven.example/CoolShowStatic/dishesDetail.html?dishesId="+dishDetails.dishes.dishes_id);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://oven.example/CoolShowStatic/dishesDetail.html?dishesId="+dishDetails.dishes.dishes_id);

        oks.setCallback(new PlatformActionListener(){

            @Override
            public void onError(Platform pla, int action, Throwable throwable) {
                
            }

            @Override
            public void onComplete(Platform pla, int action,
                    HashMap<String, Object> res) {
            }

            @Override
            public void onCancel(Platform pla, int action) {
            }});
        // 启动分享GUI
        setStartAnim(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        // The slide-in animation pair is set just before the share sheet opens; the next click on
        // this screen resets it through setStartAnim(-1, -1).
        oks.show(this);
        
    }


    /**
     * Sends one flag change for the loaded dish and updates the matching icon, label and local
     * flag on success; operateId picks both the toast text and the view, and isOperated is the
     * state before the change, so dishDetails must already be loaded.
     */
    private void operate(DishOperateBean collop, final int operateId,final boolean isOperated) {
        UserDao.getInstance().userOperator( dishDetails.dishes.dishes_id, collop, new MyRequestCallBack(true) {
            
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                
                // Only a reply whose result field is exactly "success" counts; anything else,
                // including an unparsable body, goes to the failure toasts.
                BaseBean result = StringUtils.JsonToObject(responseInfo.result, BaseBean.class);
                
                if(result != null && "success".equals(result.result)){
                    
                    // When the flag was on, the change removed it, so the not-set icon and the
                    // plain label come back; the transpond case changes no view.
                    if(isOperated){
                        
                        UIUtils.showToastSafe("取消"+UIUtils.getString(operateId)+"成功!");
                        
                        switch (operateId) {
                        case R.string.transpond:

                            break;
                        case R.string.coll:
                            ccl_dish_coll
                            .setImageResource(R.drawable.icon_opus_coll_not);
                            tv_dish_coll.setText(R.string.coll);
                            break;
                          
                        case R.string.praise:
                            ccl_dish_parise
                            .setImageResource(R.drawable.icon_opus_parise_not);
                            tv_dish_parise.setText(R.string.praise);
                            break;
        
                        default:
                            break;
                        }

                    }else{
                        
                        UIUtils.showToastSafe(UIUtils.getString(operateId)+"成功!");
                        
                        switch (operateId) {
                        case R.string.transpond:
                            
                            break;
                        case R.string.coll:
                            ccl_dish_coll
                            .setImageResource(R.drawable.icon_opus_coll);
                            tv_dish_coll.setText(R.string.hava_coll);
                            break;
                           
                        case R.string.praise:
                            ccl_dish_parise
                            .setImageResource(R.drawable.icon_opus_parise);
                            tv_dish_parise.setText(R.string.hava_parise);
                            break;
        
                        default:
                            break;
                        }

                    }
                    
                    
                    // The local flag is updated only after a confirmed success, so a failed
                    // request leaves the next tap asking for the same change again.
                    setOperateValue(operateId, isOperated);
                    
                }else{
                    
                    if(isOperated){
                        
                        UIUtils.showToastSafe("取消"+UIUtils.getString(operateId)+"失败!");
                        
                    }else{
                        
                        UIUtils.showToastSafe(UIUtils.getString(operateId)+"失败!"+(result != null ? result.getErrorReason() : ""));
                        
                    }
                    
                }
                
            }
            
            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                
                if(isOperated){
                    
                    UIUtils.showToastSafe("取消"+UIUtils.getString(operateId)+"失败!");
                    
                }else{
                    
                    UIUtils.showToastSafe(UIUtils.getString(operateId)+"失败!");
                    
                }
            }
        });
    }

    /**
     * Stores the new flag value: "0" when the flag was on before the change and "1" when it was
     * off; for example, praising an unpraised dish sets is_plus to "1".
     */
    private void setOperateValue(int operateId, boolean isOperated) {
        String value = "0" ;
        if(!isOperated){
            
            value = "1" ;
        }
        switch (operateId) {
        case R.string.transpond:
            operate.is_transpond = value ;
            break;
        case R.string.coll:
            operate.is_collect = value ;
            break;
          
        case R.string.praise:
            operate.is_plus = value ;
            break;

        default:
            break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100, the comment screen, is handled, and the result code is ignored;
        // the comment headers are shown again and the hot comment is queried afresh, which falls
        // back to the no-comment layout if the list is still empty.
        switch (requestCode) {
            case 100:
                llv_commet_head.setVisibility(View.VISIBLE);
                rll_commet_head.setVisibility(View.VISIBLE);
                ll_no_comment.setVisibility(View.GONE);
                searchComments(true);
                break;

                
        }
    }
    
}
