/*
 * Displays one recipe's details as a ListView with an inflated header (cover, author, price or
 * count) and footer (tip and work-list stubs), and drives like, collect, download, buy, share,
 * comment and oven-control actions from it. onCreate must run initViews before initData, because
 * the data step builds the work adapter and starts network loads whose callbacks receive views
 * such as loadingView and progressDialog. Results come back through callback objects constructed
 * with this activity. The flags downloaded, liked, collected and purchased are filled from
 * details.mysns in bindDishData, updated after a successful download, and read by the click
 * handlers. Every click goes through the single onClick switch, and most navigation reuses the one
 * intent field.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.RecipeSNSBean;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.custom.data.FlaggedDownload;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.devices.BakeControlActivity;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.dishes.adapter.RecipeDetailsAdapter;
import com.dorvadex.coolshow.dishes.adapter.WorkListAdapter;
import com.dorvadex.coolshow.dishes.bean.WorkBean;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.dishes.common.SlideShowGesture;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.share.ShareHelper;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.ResultCodes;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.ToastUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.CircleImageView;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 菜谱详情界面
public class DishDetailsActivity extends BaseActivity implements View.OnClickListener {

    // 控件
    StateView loadingView;
    View titleBar;
    View shareContainer;
    View bottomBar;
    TextView toolbarTitle;
    ImageView likeButton;
    ListView contentList;
    TextView recipeTitleView;
    RecipeDetailsAdapter sectionAdapter;
    WorkListAdapter workAdapter;
    InputDialog alertDialog;
    private LoadStateView progressDialog;
    private InputDialog buyConfirmDialog;
    LinearLayout purchaseBar;
    private View actionButton;
    private ImageView commentButton;
    ImageView shareButton;
    private ImageView backButton;
    private ImageView downloadButton;
    ImageView collectButton;
    View headerView;

    // 头布局控件
    View headerLayout;
    private ImageView coverImage;
    private ImageView videoIcon;
    private TextView coverTitle;
    private TextView descriptionText;
    private CircleImageView authorAvatar;
    private TextView authorName;
    private TextView authorLevel;
    private TextView degreeText;
    private TextView durationText;
    ImageView priceIcon;
    private TextView priceText;
    TextView downloadCountText;

    // 脚布局控件
    View footerSpace;
    private ViewStub tipStub;
    private TextView tipContentView;
    private TextView addWorkButton;
    private ViewStub workListStub;
    private RecyclerView workRecycler;
    private LinearLayoutManager workLayoutManager;
    TextView workCountTitle;


    // 数据
    RecipeDetailsInfo details;
    /**
     * Read from the "type" extra, defaulting to 0. With 0, the work list is loaded and the
     * purchase bar takes the slide gesture. With 1, the share button starts the purchase/download
     * check instead of sharing.
     */
    int openType;

    private boolean downloaded;
    boolean liked;
    boolean collected;

    private boolean purchased;
    private InputDialog mobileNetworkDialog;
    private InputDialog deviceDialog;
    /**
     * Starts at 0 here and is only raised by one for each work returned from the upload screen;
     * the count text is rebuilt from it.
     */
    int workCount;
    /**
     * Set in bindListeners from the device width entry, before the scroll listener is attached.
     */
    int listTopOffset;

    /**
     * Comes from the DISH_RECIPEINFO extra when present, otherwise from the "recipe_id" long
     * extra, which gives -1 when that is missing too.
     */
    private long recipeId;
    /**
     * This is the launch Intent, and every navigation reuses it via setClass. Extras put for one
     * screen, and the original launch extras, stay on it for the next; the oven control, which
     * reads "ObjectData" as the recipe, gets a fresh one.
     */
    Intent intent;
    /**
     * Created in onCreate before initData, because the work adapter is built from workPage.data,
     * and onActivityResult inserts new works into that same list.
     */
    PageBean<WorkInfo> workPage;
    TranslateAnimation slideAnimation;
    /**
     * Filled only by openDeviceControl from the database; openBakeControl reads its first element
     * only when an oven type is configured.
     */
    private List<BindDeviceBean> boundDevices;

    /**
     * 加载当前所有作品列表
     */
    private void loadWorkList(long start) {
        long id = 0;

        // Results are delivered to WorkListCallback, which holds this activity; the last argument
        // is the request's string tag.
        UserApi.getInstance().getWorkList(
                id,
                recipeId,
                start,
                new WorkListCallback(this),
                "getWorkList");
    }


    // 处理菜谱下载结果，成功时通过事件总线发送消息
    void bindDataSuccess(DataBean<RecipeDetailsInfo> baseInfo) {
        // Only a retcode equal to ResultCodes.DEFAULT_VALUE counts as success.
        if (ResultCodes.DEFAULT_VALUE.equals(baseInfo.retcode)) {
            ResultBundle bus = new ResultBundle();
            // This bundle is posted with eventType 104, while onEvent here reacts only to 91. So this
            // post never triggers a reload in this activity.
            bus.eventType = 104;
            // The posted download entry is marked selected and carries the recipe brief and the
            // author from the details loaded on this screen.
            bus.download = new FlaggedDownload();
            bus.download.selected = true;
            bus.download.info = new CollectAndDownloadInfo();
            bus.download.info.recipebrief = details.recipe;
            bus.download.info.user = details.user;
            EventBus.getDefault().post(bus);

            // This local copy shadows the field, so the check below and the assignment at the end
            // both use the value from before this call.
            boolean downloaded = this.downloaded;
            if (!downloaded) {
                // Takes the second space-separated token of the current count text as an integer
                // and adds one. For example, "word 12" becomes 13. The text must keep its number
                // at index 1, or the parse fails.
                int downloadCount = Integer.parseInt(downloadCountText.getText().toString().split(" ")[1]) + 1;
                downloadCountText.setText(String.format(
                        AppUtils.getStringRes(R.string.recipe_downloads_format), downloadCount)
                );
                // In type 0 the bottom-bar download button turns red and is disabled. In other
                // types the share button serves as the purchase button, so it gets the purchased
                // icon.
                if (openType == 0) {
                    downloadButton.setImageResource(R.drawable.ic_dish_detail_download_red);
                    downloadButton.setEnabled(false);
                } else {
                    setPurchasedIcon();
                }
                // The flag was false to reach this point, so this always sets it to true.
                this.downloaded = !downloaded;
            }
            // Set on every success, so a later action-button tap downloads again instead of
            // buying.
            purchased = true;
            AppUtils.showToastFromRes(R.string.recipe_download_success);

        } else if (baseInfo.retcode != null && baseInfo.retcode == 8031) {
            AppUtils.showToastFromRes(R.string.recipe_buy_not_enough);
        } else {
            AppUtils.showToastFromRes(R.string.recipe_download_fail);
        }
    }

    /**
     * 底部栏滑入动画
     */
    private void initAnimation() {
        // Moves the view from one full own-height below its place up to its place, with no
        // horizontal movement, over 300 ms.
        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0F
        );
        slideAnimation.setDuration(300);
    }

    /**
     * 打开烤箱设备列表
     */
    private void openDeviceList() {
        // Reuses the shared intent, so extras set earlier stay on it. The cast needs the list
        // returned by the database query to be Serializable.
        intent.setClass(this, TianzhuoDeviceListActivity.class);
        intent.putExtra("ObjectData", (Serializable) boundDevices);
        intent.putExtra("recipe_id", details.recipe.recipe_id);
        startActivity(intent);
    }

    /**
     * 打开烤箱设备控制
     */
    private void openBakeControl() {

        // The field is replaced here, so any later navigation through intent starts from this
        // oven-control intent and its extras, not the launch one.
        intent = new Intent(this, BakeControlActivity.class);
        intent.putExtra("recipe_id", details.recipe.recipe_id);

        // The hasOvenType test decides whether boundDevices is read at all. The free-recipe path
        // reaches this method without querying devices, and there it uses the configured oven type
        // and an empty title.
        intent.putExtra("ID", DeviceConfig.hasOvenType() ? boundDevices.get(0).getDeviceId()
                : DeviceConfig.getOvenType());
        intent.putExtra("TitleName", DeviceConfig.hasOvenType() ? boundDevices.get(0).device_name
                : "");
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * 如果烤箱列表为空，提示用户绑定设备
     */
    private void showDeviceDialog() {
        // Built once and reused, so the listener and texts are set only on the first call.
        if (deviceDialog == null) {
            deviceDialog = new InputDialog(this, new BindHelperListener(this));
            deviceDialog.setTextResources(-1,
                    R.string.recipe_bind_prompt,
                    R.string.recipe_bind_later,
                    R.string.recipe_bind_now
            );
        }
        // The progress dialog is closed first, so only the bind prompt is left on screen.
        progressDialog.dismiss();
        deviceDialog.show();
    }

    /**
     * 打开设备控制界面，单设备直接打开控制，多设备打开列表
     */
    private void openDeviceControl() {
        // 从数据库获取已绑定的设备
        boundDevices = DatabaseHelper.getInstance().queryUserDevices();
        // No devices, whether null or empty, leads to the bind prompt. Exactly one device opens
        // its control screen directly. Two or more open the device list.
        if (boundDevices == null || boundDevices.size() == 0) {
            showDeviceDialog();
        } else if (boundDevices.size() == 1) {
            openBakeControl();
        } else {
            openDeviceList();
        }
    }

    /**
     * 用户购买/下载菜谱时，检查当前网络和菜谱价格
     */
    private void checkPurchase() {
        // An already downloaded recipe only shows a toast. This is checked before the network and
        // login checks.
        if (downloaded) {
            ToastUtils.getInstance().show(getString(R.string.recipe_already_downloaded));
            return;
        }
        if (!SystemUtils.isNetworkAvailable(this)) {
            AppUtils.showToastFromRes(R.string.user_network_failure);
        } else if (BaseApplication.currentUser == null) {
            AppUtils.showLoginDialog(this);
        } else if (details.recipe.recipe_price != null && AppUtils.getUserId() != details.user.yb_user_id && !purchased) {
            if (buyConfirmDialog == null) {
                // The title and message are fixed on the first show, with the price current at
                // that time. A recipe_manuid of 202 selects the oven wording.
                buyConfirmDialog = new InputDialog(this, new DishDetailsRetryListener(this));
                String confirmTemplate = getString(R.string.recipe_buy_price_title);
                String confirmMessage = details.recipe.recipe_manuid == 202 ? getString(R.string.recipe_buy_message_oven)
                        : getString(R.string.recipe_buy_message);
                buyConfirmDialog.setTexts(
                        String.format(confirmTemplate, details.recipe.recipe_price),
                        confirmMessage,
                        getString(R.string.recipe_dialog_cancel),
                        getString(R.string.recipe_buy_confirm)
                );
            }
            buyConfirmDialog.show();
            // The message size is applied after show() on each display.
            buyConfirmDialog.setMessageTextSize(14);
        } else {
            downloadRecipe();
        }
    }

    /**
     * 下载菜谱
     */
    private void downloadRecipe() {
        // The dialog is shown only if it is not already visible, so repeated taps reuse one
        // dialog. DishDetailsLoadCallback receives it along with this activity.
        progressDialog.setMessage(getString(R.string.recipe_downloading));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        DishApi.getInstance().downloadRecipe(
                recipeId,
                new DishDetailsLoadCallback(this, progressDialog),
                "recipeDownload");
    }

    /**
     * 喜欢菜谱，联网操作
     */
    private void likeRecipe() {

        // Callers check for a logged-in user first, since currentUser is read without a null
        // check. is_like asks for the opposite of the current state: 0 when liked, 1 otherwise.
        Map<String, Object> data = new HashMap<>();
        data.put("yb_user_id", BaseApplication.currentUser.yb_user_id);
        data.put("recipe_id", recipeId);
        data.put("is_like", liked ? 0 : 1);
        DishApi.getInstance().likeRecipe(
                new FavoriteToggleCallback(this),
                data,
                "likeRecipe");
    }

    /**
     * 收藏/取消收藏菜谱
     */
    private void collectRecipe() {
        UserSNSBean param = new UserSNSBean();
        param.yb_user_id = BaseApplication.currentUser.yb_user_id;
        param.recipe_id = recipeId;
        // Same toggle rule as liking: 0 removes the collection, 1 adds it.
        param.is_collect = collected ? 0 : 1;
        // The button is disabled before the request is sent, so further taps cannot queue
        // duplicate toggles while it stays disabled.
        collectButton.setEnabled(false);
        DishApi.getInstance().collectRecipe(param, new CollectToggleCallback(this),
                "collectTopic");
    }

    /**
     * 购买菜谱
     */
    final void buyRecipe() {
        progressDialog.setMessage(getString(R.string.recipe_downloading));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Unlike downloadRecipe, the result goes to DishDetailsReloadCallback with the same
        // progress dialog.
        DishApi.getInstance().buyRecipe(
                recipeId,
                new DishDetailsReloadCallback(this, progressDialog),
                "recipeBuy"
        );
    }

    /**
     * 展开菜谱的作品列表区域，并获取其中的控件对象
     */
    final void inflateWorkList() {
        // A ViewStub can be inflated only once, so callers must inflate the work list a single
        // time; onActivityResult uses a null workCountTitle as the sign that this has not happened
        // yet. The lookups go through the activity because the footer is already attached to the
        // content list.
        workListStub.inflate();
        workRecycler = (RecyclerView) findViewById(R.id.all_works_latest_view);
        workRecycler.setLayoutManager(workLayoutManager);
        workRecycler.setAdapter(workAdapter);
        workCountTitle = (TextView) findViewById(R.id.all_works_count_view);
        findViewById(R.id.all_works_entrance)
                .setOnClickListener(this);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        likeButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        authorAvatar.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        // The slide gesture acts on the purchase bar in type 0 and on the extra-button bar
        // otherwise, so openType must already be read, which onCreate ensures by running initData
        // first.
        contentList.setOnTouchListener(new SlideShowGesture(
                openType == 0 ? purchaseBar : bottomBar, 400));
        // The offset is 72% of deviceInfo[0], truncated to an int. For example, 1080 gives 777.
        listTopOffset = (int) (BaseApplication.deviceInfo[0] * 0.72);
        // DishDetailsScrollListener receives this activity and is attached after listTopOffset has
        // been computed.
        contentList.setOnScrollListener(new DishDetailsScrollListener(this));
    }


    private void initData() {
        // An empty details object exists before any network load, so the work adapter can be given
        // it now.
        details = new RecipeDetailsInfo();

        intent = getIntent();
        // Without a launch intent, recipeId stays 0 and openType stays 0.
        if (getIntent() != null) {
            UserRecipeInfo recipeInfo = (UserRecipeInfo)
                    intent.getSerializableExtra("DISH_RECIPEINFO");
            if (recipeInfo != null) {
                recipeId = recipeInfo.recipe.recipe_id;
            } else {
                recipeId = intent.getLongExtra("recipe_id", -1);
            }
            openType = getIntent().getIntExtra("type", 0);
        }
        // Requires workPage to exist already; onCreate creates it before calling this method.
        workAdapter = new WorkListAdapter(workPage.data, this, details);

        // Works are fetched from the first page only in type 0; the recipe details are always
        // requested.
        if (openType == 0) {
            loadWorkList(0);
        }
        loadDishInfo();
    }

    /**
     * 绑定控件对象
     */
    private void initViews() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // A horizontal manager is created now and attached later, when the work-list stub is
        // inflated.
        workLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        purchaseBar = (LinearLayout) findViewById(R.id.purchase_buttons);
        likeButton = (ImageView) findViewById(R.id.recipe_like_button);
        commentButton = (ImageView) findViewById(R.id.recipe_comment_button);
        collectButton = (ImageView) findViewById(R.id.recipe_collect_button);
        downloadButton = (ImageView) findViewById(R.id.recipe_download_button);
        backButton = (ImageView) findViewById(R.id.recipe_back_button);
        shareButton = (ImageView) findViewById(R.id.recipe_share_button);
        headerView = findViewById(R.id.toolbar_header_view);
        bottomBar = findViewById(R.id.recipe_extra_buttons);
        contentList = (ListView) findViewById(R.id.recipe_details_content);
        loadingView = new StateView(this);
        // The state view is tied to the content list, and taps on its empty area go to
        // DishDetailsClickListener.
        loadingView.attachToList(contentList);
        loadingView.getEmptyContainer().setOnClickListener(
                new DishDetailsClickListener(this)
        );

        recipeTitleView = (TextView) findViewById(R.id.recipe_title_view);
        shareContainer = findViewById(R.id.recipe_share_button_container);
        titleBar = findViewById(R.id.recipe_action_title_bar);
        actionButton = findViewById(R.id.common_action_button);
        actionButton.setOnClickListener(this);

        // Header and footer are added only after contentList is found. The progress dialog is
        // created last and is required by the download, buy, device-dialog and onPause paths.
        initHeader();
        initFooter();
        progressDialog = new LoadStateView(this);
    }

    /**
     * 初始化脚布局
     */
    private void initFooter() {

        // Inflated without a parent. Its tip and work-list stubs stay uninflated until showTip or
        // inflateWorkList runs.
        View footerLayout = View.inflate(this, R.layout.footer_view_dish_detail, null);
        tipStub = (ViewStub) footerLayout.findViewById(R.id.recipe_details_comment_stub);
        workListStub = (ViewStub) footerLayout.findViewById(R.id.recipe_details_work_list_stub);
        addWorkButton = (TextView) footerLayout.findViewById(R.id.dish_upload_work_button);
        footerSpace = footerLayout.findViewById(R.id.dish_space);

        addWorkButton.setOnClickListener(this);
        contentList.addFooterView(footerLayout);
    }

    /**
     * 设置头布局控件对象
     */
    private void initHeader() {
        headerLayout = View.inflate(this, R.layout.item_dish_detail_header, null);
        coverImage = (ImageView) headerLayout.findViewById(R.id.dish_cover_image);
        videoIcon = (ImageView) headerLayout.findViewById(R.id.video_tag_icon);
        coverTitle = (TextView) headerLayout.findViewById(R.id.dish_cover_title);
        priceIcon = (ImageView) headerLayout.findViewById(R.id.topic_cover_download_icon);
        priceText = (TextView) headerLayout.findViewById(R.id.topic_cover_price);
        downloadCountText = (TextView) headerLayout.findViewById(R.id.topic_cover_download_count);
        descriptionText = (TextView) headerLayout.findViewById(R.id.recipe_description);
        authorAvatar = (CircleImageView) headerLayout.findViewById(R.id.dish_author_avatar);
        authorLevel = (TextView) headerLayout.findViewById(R.id.dish_author_level);
        authorName = (TextView) headerLayout.findViewById(R.id.dish_author_name);
        degreeText = (TextView) headerLayout.findViewById(R.id.dish_cook_degree);
        durationText = (TextView) headerLayout.findViewById(R.id.dish_cook_time);

        // The header becomes the first row of the list, above the adapter rows.
        contentList.addHeaderView(headerLayout);
    }

    /**
     * 获取菜谱详情
     */
    final void loadDishInfo() {
        // Called from initData and again for each event of type 91. Results go to
        // RecipeDetailsCallback, which also gets the loading view.
        DishApi.getInstance().getRecipeInfo(
                recipeId,
                new RecipeDetailsCallback(this, loadingView),
                "getDishInfo");
    }

    /**
     * 有小贴士时显示小贴士内容
     */
    final void showTip() {
        // Shown only when a tip exists with non-empty text. The stub inflates once, so a second
        // call with a tip would fail.
        if (details.tip != null && !StringUtils.isEmpty(details.tip.tip_content)) {
            tipStub.inflate();
            tipContentView = (TextView) findViewById(R.id.dish_tip_view);
            tipContentView.setText(details.tip.tip_content);
        }
    }

    private void setPurchasedIcon() {
        // The share button doubles as the purchase button outside type 0, so it is disabled once
        // the recipe is owned.
        shareButton.setImageResource(R.drawable.ic_dish_detail_right_download_ok);
        shareButton.setEnabled(false);
    }

    /**
     * 加载评论列表
     */
    protected void loadReplyList() {
        // Always requests from offset 0. It is called when the comments screen returns with
        // request code 101.
        DishApi.getInstance().getRecipeReplies(
                recipeId,
                0,
                new DishDetailsCommentCallback(this),
                "getReplyList");
    }

    /**
     * 绑定数据
     */
    public void bindDishData() {
        // The cover title joins number and name with a dash when a number exists. For example,
        // number "A1" and name "Bread" give "A1-Bread"; with no number, only "Bread" is shown.
        ImageLoader.displayImage(details.recipe.recipe_image, this.coverImage);
        this.coverTitle.setText(StringUtils.isEmpty(details.recipe.recipe_no) ? details.recipe.recipe_name :
                details.recipe.recipe_no + "-" + details.recipe.recipe_name);
        this.descriptionText.setText(details.recipe.recipe_content);
        this.authorName.setText(details.user.nickname);
        ImageLoader.displayImage(details.user.photo, this.authorAvatar, 2);
        this.authorLevel.setText(details.user.getLevelIdName());
        this.degreeText.setText(details.recipe.getDegree());
        this.durationText.setText(details.recipe.getDurationTime());
        // A default counts object is made so the count getters below have something to read.
        if (details.snscount == null) {
            details.snscount = new RecipeSNSBean();
        }
        // Curve recipes show the price and the download count. All others show the collect count,
        // centered, and get a disabled download button with the greyed icon.
        if (details.recipe.recipe_type != null && details.recipe.isCurve()) {
            ViewUtils.setVisibility(priceText, View.VISIBLE);
            ViewUtils.setVisibility(priceIcon, View.VISIBLE);
            this.priceText.setText(String.format(AppUtils.getStringRes(
                    R.string.recipe_price_format), details.recipe.getRecipe_price()));
            this.downloadCountText.setText(String.format(AppUtils.getStringRes(
                    R.string.recipe_downloads_format),
                    details.snscount.getDownload_count()));
        } else {
            this.downloadCountText.setText(String.format(AppUtils.getStringRes(
                    R.string.recipe_collect_count_format),
                    details.snscount.getCollect_count()));
            this.downloadCountText.setGravity(Gravity.CENTER);
            this.downloadButton.setEnabled(false);
            this.downloadButton.setImageResource(R.drawable.ic_dish_detail_download_unenable);
        }
        // The server's per-user flags set the local state. Icons are changed only on the visible
        // purchase bar; otherwise a downloaded recipe marks the share button as purchased.
        if (details.mysns != null) {
            collected = details.mysns.is_collect == 1;
            downloaded = details.mysns.is_download == 1;
            liked = details.mysns.is_like == 1;
            purchased = details.mysns.getIs_buy() == 1;
            if (purchaseBar.getVisibility() == View.VISIBLE) {
                if (collected) {
                    collectButton.setImageResource(R.drawable.ic_dish_detail_collect_red);
                }
                if (liked) {
                    likeButton.setImageResource(R.drawable.ic_dish_detail_plus);
                }
                if (downloaded) {
                    downloadButton.setImageResource(R.drawable.ic_dish_detail_download_red);
                    downloadButton.setEnabled(false);
                }
            } else if (downloaded) {
                setPurchasedIcon();
            }
        } else {
            // Default flags of 0 are stored so later reads of details.mysns find an object;
            // purchased keeps its current value in this case.
            details.mysns = new UserSNSBean();
            details.mysns.is_collect = 0;
            details.mysns.is_download = 0;
            details.mysns.is_like = 0;
        }
        this.recipeTitleView.setText(StringUtils.isEmpty(details.recipe.recipe_no) ? details.recipe.recipe_name :
                details.recipe.recipe_no + "-" + details.recipe.recipe_name);
        // The same non-empty video check decides, in onClick, whether the cover opens the video
        // player or the photo viewer.
        if (!StringUtils.isEmpty(details.recipe.recipe_video)) {
            ViewUtils.setVisibility(videoIcon, View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result codes of 100 or more are handled. Request 100 comes from the add-work button
        // and 101 from the comments screen.
        if (resultCode >= 100) {
            switch (requestCode) {
                case 100:
                    workCount++;
                    // The first returned work inflates the list area; later ones reuse it.
                    if (workCountTitle == null) {
                        inflateWorkList();
                    }
                    workCountTitle.setText(String.format(
                            AppUtils.getStringRes(R.string.recipe_works_count_format),
                            workCount
                    ));
                    // The returned work is wrapped with this recipe and the current user, then put
                    // at index 0 so it appears first.
                    WorkBean bean = (WorkBean) data.getSerializableExtra("ObjectData");
                    WorkInfo info = new WorkInfo();
                    info.work = bean;
                    info.recipe = details.recipe;
                    info.user = BaseApplication.currentUser;
                    workPage.data.add(0, info);
                    workAdapter.notifyDataSetChanged();
                    break;
                case 101:
                    loadReplyList();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recipe_back_button:
                finish();
                break;
            case R.id.recipe_like_button:
                // Network is checked before login, so an offline tap shows the network toast even
                // when no user is logged in.
                if (!SystemUtils.isNetworkAvailable(this)) {
                    AppUtils.showToastFromRes(R.string.user_network_failure);
                } else if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(this);
                } else {
                    likeRecipe();
                }
                break;
            case R.id.recipe_comment_button:
                // The shared intent still holds extras from launch or earlier screens; recipe_id
                // is overwritten here.
                intent.setClass(this, CommentsActivity.class);
                intent.putExtra("recipe_id", recipeId);
                startActivityForResult(intent, 101);
                break;
            case R.id.recipe_collect_button:
                if (!SystemUtils.isNetworkAvailable(this)) {
                    AppUtils.showToastFromRes(R.string.user_network_failure);
                } else if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(this);
                } else {
                    collectRecipe();
                }
                break;
            case R.id.recipe_download_button:
                checkPurchase();
                break;
            case R.id.recipe_share_button:
                // Rapid repeated taps are ignored before any share or purchase action starts.
                if (AppUtils.isFastClick()) {
                    break;
                }
                if (openType == 0) {
                    // The share link and the image address are built from fixed hosts plus the
                    // recipe id and the recipe image path.
                    String url = "http://mobile.recipe-share.example/mobile/html/dishesDetail.html?recipe_id=" + recipeId;
                    String text = details.recipe.recipe_content;
                    ShareHelper.share(
                            this,
                            url,
                            details.recipe.recipe_name,
                            text,
                            "http://img.recipe-share.example:9091/" + details.recipe.recipe_image,
                            null,
                            details.recipe.recipe_id,
                            1
                    );
                } else if (openType == 1) {
                    checkPurchase();
                }
                break;
            case R.id.dish_upload_work_button:
                // 添加作品
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(this);
                } else {
                    intent.setClass(this, ProductionStepActivity.class);
                    // The recipe id is sent under "ID", and the new work comes back to
                    // onActivityResult as request 100.
                    intent.putExtra("photo_type", 303);
                    intent.putExtra("ID",
                            this.recipeId);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.dish_author_avatar:
                // The author page opens only when an oven type is configured; otherwise the tap
                // does nothing.
                if (DeviceConfig.hasOvenType()) {
                    // 打开作者主页
                    intent.setClass(this, OtherAuthorActivity.class);
                    intent.putExtra("DIHE_AUTHOR", details.user);
                    startActivity(intent);
                }
                break;
            case R.id.dish_cover_image:
                if (!StringUtils.isEmpty(details.recipe.recipe_video)) {
                    if (!SystemUtils.isNetworkAvailable(this)) {
                        AppUtils.showToastFromRes(R.string.user_network_failure);
                    } else if (SystemUtils.isWifiConnected(this)) {
                        intent.setClass(this, VideoActivity.class);
                        intent.putExtra("ObjectData", details.recipe.recipe_video);
                        intent.putExtra("TitleName", details.recipe.recipe_name);
                        startActivity(intent);
                    } else {
                        if (mobileNetworkDialog == null) {
                            mobileNetworkDialog = new InputDialog(this,
                                    new DishDetailsVideoStarter(this));
                        }
                        // The texts are set again on every show, even though the dialog itself is
                        // created only once.
                        mobileNetworkDialog.setTextResources(-1,
                                R.string.recipe_video_mobile_prompt,
                                R.string.recipe_dialog_cancel,
                                R.string.recipe_video_play);
                        mobileNetworkDialog.show();
                    }
                } else {
                    intent.setClass(this, RecipePhotoAcitivity.class);
                    intent.putExtra("ObjectData", details.recipe.recipe_image);
                    startActivity(intent);
                }
                break;
            case R.id.all_works_entrance:
                intent.setClass(this, DishAllWorksActivity.class);
                intent.putExtra("DISH_RECIPEINFO", details.tranceUserRecipeInfo());
                startActivity(intent);
                break;
            case R.id.common_action_button:
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(this);
                } else {
                    // With an oven type configured, device control opens with no price check.
                    // Otherwise a priced recipe by another user is downloaded if already bought or
                    // bought if not, and free or own recipes open control directly.
                    if (DeviceConfig.hasOvenType()) {
                        // 已经注册设备，打开控制页面
                        openDeviceControl();
                    } else {
                        if (details.recipe.recipe_price != null && details.recipe.recipe_price != 0
                                && !(AppUtils.getUserId() == details.user.yb_user_id)) {
                            if (purchased) {
                                downloadRecipe();
                            } else {
                                buyRecipe();
                            }
                        } else {
                            // 免费或自己的菜谱，直接打开设备控制页
                            openBakeControl();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration comes before initData, so an event posted while the first loads run can
        // already reach this screen. bindListeners comes after initData because it reads openType.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_details);
        EventBus.getDefault().register(this);
        workPage = new PageBean<WorkInfo>();
        initViews();
        initData();
        bindListeners();
        initAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in onCreate, so no event reaches a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(ResultBundle event) {
        // Only events with eventType 91 reload the details. Events of other kinds, including this
        // screen's own 104, are ignored.
        if (91 == event.eventType) {
            // 收到该事件后重新加载菜谱详情
            loadDishInfo();
        }
    }

    public void onEventMainThread(ResultBundle event) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A progress dialog from a pending download or buy is closed whenever the screen loses the
        // foreground.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
