/*
 * Shows one recipe in detail: a header image and text, the author, ingredients, steps, a tip,
 * counters, a horizontal list of user works, and a bottom bar with collect and download buttons.
 * onCreate finds the views, wires the listeners and renders whatever recipe the launching Intent
 * carried. It then requests the full details and the first page of works. Each HTTP success
 * callback fills views and updates shared state: the isCollected, isDownloaded, isLiked and
 * isBought flags and the counters inside recipeDetails. onClick checks network and login before
 * sending collect, download or like requests, and starts child screens whose results return
 * through onActivityResult.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dorvadex.coolshow.custom.api.MsgCountApi;
import com.dorvadex.coolshow.custom.bean.RecipeSNSBean;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.dishes.adapter.DishWorkAdapter;
import com.dorvadex.coolshow.dishes.api.RecipeApi;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;
import com.dorvadex.coolshow.dishes.bean.WorkBean;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.dishes.view.DishMaterialView;
import com.dorvadex.coolshow.dishes.view.DishStepView;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.share.ShareHelper;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.http.HttpCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.CircleImageView;
import com.dorvadex.yibaker.view.MyScrollView;
import com.dorvadex.yibaker.view.ScrollViewListener;
import com.dorvadex.yibaker.view.dialog.ConfirmDialog;
import com.dorvadex.yibaker.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 作品详情
 */
public class OpusDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Chooses which view's bottom edge sets the scroll threshold for the bottom bar: 0 uses the
     * works layout, 1 the recipe image, and any other value a threshold of 0. As an int field it
     * starts at 0.
     */
    int pageNumber;
    private RecyclerView workList;

    private TextView nameView, contentView, nicknameView, levelView, priceView, degreeView, timeView;
    /* 下载数或收藏数 */
    TextView countView;
    /* 食材 **/
    private DishMaterialView materialView;
    /* 步骤 */
    private DishStepView stepView;
    /* 小贴士 */
    private TextView tipView, tipTitleView;
    /* 图片 */
    ImageView recipeImage;
    /* 用户头像 */
    private CircleImageView avatarView;
    /* 底部 */
    LinearLayout bottomBar;

    /**
     * Horizontal, non-reversed layout for the works strip; created in findViews.
     */
    private LinearLayoutManager layoutManager;
    /* 作品分页 */
    PageBean<WorkInfo> workPage;
    /**
     * Built in initData over workPage.data. loadWorkList and onActivityResult change that list and
     * then call notifyDataSetChanged on this adapter.
     */
    DishWorkAdapter workAdapter;
    /* 菜谱详细信息 */
    RecipeDetailsInfo recipeDetails;
    /* 收藏按钮、下载按钮 */
    TextView collectButton, downloadButton;
    /**
     * Its scroll callback shows or hides the bottom bar, and its layout pass is used once to
     * measure the bar.
     */
    MyScrollView scrollView;

    /** 收藏、下载、点赞标志位 */
    boolean isCollected, isDownloaded, isLiked;
    ConfirmDialog menuDialog;
    /* 购买确认对话框 */
    private ConfirmDialog buyConfirmDialog;
    /**
     * Shown by loadDishInfo, buyRecipe and downloadRecipe. It is closed by their success callbacks
     * or by onStop.
     */
    LoadingDialog loadingDialog;
    /** 标题高度 */
    int titleHeight;
    /** 底部栏高度 */
    int bottomHeight;
    /** 屏幕高度 */
    int screenHeight = BaseApplication.deviceInfo[1];
    /**
     * Built by initSlideAnimation and played each time the bottom bar turns visible.
     */
    TranslateAnimation slideAnimation;
    /** 作品个数 */
    int workCount;
    /* 曲线图标 */
    ImageView curveIcon;
    /* 顶部Button组 */
    private ImageView backButton, commentButton, shareButton;
    /**
     * Its image switches between the liked and unliked drawables in bindDishInfo and likeRecipe.
     */
    ImageView likeButton;
    /** 分割线 */
    View divider;
    /* 作品Layout */
    RelativeLayout workLayout;
    /* 作品数 */
    TextView workCountView, workTipView;
    /* 菜谱Bean */
    UserRecipeInfo recipeInfo;

    /**
     * Starts as the launching Intent and is reused by onClick through setClass. Extras from the
     * launch and from earlier clicks therefore stay in it. The avatar click replaces it with a new
     * Intent.
     */
    private Intent intent;
    /**
     * Set only when the Intent carries no recipe info, from the "recipe_id" extra with -1 as the
     * fallback. Otherwise it keeps the field default of 0.
     */
    private long recipeId;
    /* 是否已经购买此菜谱 */
    private boolean isBought;

    /**
     * 加载作品列表
     */
    private void loadWorkList(final long lastId) {

        // Uses the id from the passed recipe info when present, else the id read from the Intent.
        Long recipeId = getRecipeId();
        // The request is made with a user id of 0 and the recipe id.
        long userId = 0;
        // lastId is 0 for the first page. Later pages pass the id the paging is continued from,
        // and the response arrives as a PageBean of WorkInfo.
        MsgCountApi.getInstance().getWorkList(userId, recipeId, lastId, new HttpCallback() {

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object object) {
                // 显示数量
                PageBean<WorkInfo> temp = (PageBean<WorkInfo>) object;
                // The total count controls the section on its own. For example, a count of 3 shows
                // the layout with "3  " plus the works label, and a count of 0 hides it.
                workCount = temp.count;
                if (workCount > 0L) {
                    ViewUtils.setVisibility(workLayout, View.VISIBLE);
                    workCountView.setText(workCount + "  " + getString(R.string.dish_works));
                }
                else {
                    ViewUtils.setVisibility(workLayout, View.GONE);
                }
                // An empty page still updates the count above, but it leaves workPage.data and the
                // adapter untouched.
                if (temp == null || temp.data == null || temp.data.isEmpty()) {
                    return;
                }

                // lastId 0 means the first page, which replaces the contents of workPage.data.
                // Later pages are appended to it.
                if (lastId == 0L) {
                    workPage.data.clear();
                    workPage.data.addAll(temp.data);
                }
                else {
                    workPage.data.addAll(temp.data);
                }
                // Redraws the horizontal list from the shared data list.
                workAdapter.notifyDataSetChanged();

            }
        }, "getWorkList");
    }

    /**
     * 加载头部图文信息
     */
    private void showRecipe(RecipeBean recipe) {

        /* 图片 */
        ImageLoader.displayImage(recipe.recipe_image, recipeImage, new SimpleImageLoadingListener() {
        });
        /* 名称、内容 */
        nameView.setText(recipe.recipe_name);
        // Fills the header from the Intent's recipe straight away, before the details request
        // returns.
        contentView.setText(recipe.recipe_content);
        // The author row is filled here only when the passed info already carries a user.
        // Otherwise bindDishInfo fills it from the details response.
        if (recipeInfo.user != null) {
            /* 昵称 */
            nicknameView.setText(recipeInfo.user.nickname);
            /* 用户头像 */
            ImageLoader.displayImage(recipeInfo.user.photo, avatarView, 2);
            /* 级别身份 */
            levelView.setText(recipeInfo.user.getLevelIdName());
        }


        /* 难度、时间 */
        if (recipe.degree != null) {
            // Degree and duration are set only when present. Because of that, bindDishInfo can
            // tell from an empty timeView that it must fill them.
            degreeView.setText(recipe.getDegree());
        }
        // A null time_range leaves timeView empty, which lets bindDishInfo supply the duration
        // later.
        if (recipe.time_range != null) {
            timeView.setText(recipe.getDurationTime());
        }


        // Curve recipes show the price and the curve icon, and their counter is labelled as
        // downloads. Other recipes show a centred collect counter. Both start at a placeholder 0
        // until bindDishInfo sets the real value.
        if (recipe.recipe_type != null && recipe.isCurve()) {
            ViewUtils.setVisibility(priceView, View.VISIBLE);
            ViewUtils.setVisibility(curveIcon, View.VISIBLE);
            priceView.setText(getString(R.string.dish_price) + " " + recipe.getRecipe_price());
            countView.setText(getString(R.string.download_count) + " 0");
        }
        else {
            countView.setText(getString(R.string.collect_count) + " 0");
            countView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 初始化动画
     */
    private void initSlideAnimation() {

        // The Y offset runs from 1.0 of the view's own height to 0. The bar therefore slides up
        // from one full bar height below into its resting place.
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // 300 ms.
        slideAnimation.setDuration(300);
    }

    private void initData() {

        // Two ways to open this screen: with a full UserRecipeInfo under "DISH_RECIPEINFO", or
        // with only a "recipe_id" long.
        intent = getIntent();
        if (intent != null) {
            recipeInfo = (UserRecipeInfo) intent.getSerializableExtra("DISH_RECIPEINFO");
            if (recipeInfo != null) {
                // Renders the header at once from the passed recipe.
                showRecipe(recipeInfo.recipe);
            }
            else {
                // With no recipe info the header stays empty until the details arrive, and
                // recipeInfo stays null.
                recipeId = intent.getLongExtra("recipe_id", -1);
            }
        }
        // Needs workPage to exist already, which onCreate ensures before calling initData.
        // recipeInfo may be null at this point.
        workAdapter = new DishWorkAdapter(workPage.data, this, recipeInfo);
        workList.setAdapter(workAdapter);
    }

    private Long getRecipeId() {

        // Passed recipe info takes precedence. Its recipe_id is a boxed number unwrapped to long.
        // Without it, the field read from the Intent is returned, for example -1 when the extra
        // was missing.
        if (recipeInfo != null) {
            return recipeInfo.recipe.recipe_id.longValue();
        }
        return recipeId;
    }

    /**
     * 加载Dish信息
     */
    private void loadDishInfo() {

        // The dialog stays up until the success callback or onStop dismisses it.
        loadingDialog.show();
        RecipeApi.getInstance().getDishInfo(getRecipeId(), new HttpCallback() {

            @Override
            public void onSuccess(Object object) {

                loadingDialog.dismiss();
                // The response replaces recipeDetails as a whole, and bindDishInfo then reads only
                // that object.
                recipeDetails = (RecipeDetailsInfo) object;
                bindDishInfo();
            }
        }, "getDishInfo");
    }

    /**
     * 填充Dish信息
     */
    final void bindDishInfo() {

        /* 填充用户信息 */
        if (recipeInfo == null || recipeInfo.user == null) {
            // Copies the author into the passed info, so later click handlers that read
            // recipeInfo.user get the author.
            if (recipeInfo != null) {
                recipeInfo.user = recipeDetails.user;
            }
            nicknameView.setText(recipeDetails.user.nickname);
            ImageLoader.displayImage(recipeDetails.user.photo, avatarView, 2);
            levelView.setText(recipeDetails.user.getLevelIdName());
        }

        /* 填充食材 */
        materialView.setValue(recipeDetails.ingredientlist);
        /* 填充步骤 */
        stepView.setValues(recipeDetails.processlist);
        /* 填充小贴士 */
        if (StringUtils.isEmpty(recipeDetails.tip.tip_content)) {
            // An empty tip hides both the tip text and its title.
            tipView.setVisibility(View.GONE);
            tipTitleView.setVisibility(View.GONE);
        }
        else {
            tipView.setText(recipeDetails.tip.tip_content);
        }
        /* 难度、时长 */
        if (StringUtils.isEmpty(timeView.getText().toString())) {
            // Duration and degree come from the details only if showRecipe left timeView empty,
            // either because no recipe was passed or because its time_range was null.
            timeView.setText(recipeDetails.recipe.getDurationTime());
            degreeView.setText(recipeDetails.recipe.getDegree());
        }
        /* 收藏点赞下载统计 */
        if (recipeDetails.snscount == null) {
            // A default counter object lets the getters here and the increments in later callbacks
            // work when the server sent none.
            recipeDetails.snscount = new RecipeSNSBean();
        }
        // The same split as in showRecipe. Non-curve recipes also lose the download button and
        // show the collect count.
        if (recipeDetails.recipe.isCurve()) {
            countView.setText(getString(R.string.download_count) + " " + recipeDetails.snscount.getDownload_count());
        }
        else {
            ViewUtils.setVisibility(downloadButton, View.GONE);
            countView.setText(getString(R.string.collect_count) + " " + recipeDetails.snscount.getCollect_count());
        }

        if (recipeDetails.mysns != null) {
            // The server marks each state with the int 1, and any other value counts as not set.
            isCollected = recipeDetails.mysns.is_collect == 1;
            isDownloaded = recipeDetails.mysns.is_download == 1;
            isLiked = recipeDetails.mysns.is_like == 1;
            // The is_buy flag later decides whether tapping download asks for payment first.
            isBought = recipeDetails.mysns.getIs_buy() == 1;
            /* 收藏 */
            if (recipeDetails.mysns.is_collect == 1) {
                collectButton.setText(R.string.collected);
                collectButton.setBackgroundResource(R.drawable.solid_gray_r5);
            }
            /* 下载 */
            if (recipeDetails.mysns.is_download == 1) {
                downloadButton.setText(R.string.downloaded);
                downloadButton.setBackgroundResource(R.drawable.solid_gray_r5);
                // Once downloaded, the button is disabled as well as greyed.
                downloadButton.setEnabled(false);
            }
            /* 点赞 */
            if (recipeDetails.mysns.is_like == 1) {
                likeButton.setImageResource(R.drawable.details_liked);
            }
        }
        else {
            // A default all-zero state lets the like and collect callbacks write into mysns
            // without a null check.
            recipeDetails.mysns = new UserSNSBean();
            recipeDetails.mysns.is_collect = 0;
            recipeDetails.mysns.is_download = 0;
            recipeDetails.mysns.is_like = 0;
        }
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // The listener runs on layout passes until the bar and divider have a non-zero
                // measured height. They are then hidden once and the listener is removed, so the
                // bar only appears after scrolling.
                bottomHeight = bottomBar.getMeasuredHeight() + divider.getMeasuredHeight();
                if (bottomHeight > 0) {
                    ViewUtils.setVisibility(bottomBar, View.GONE);
                    ViewUtils.setVisibility(divider, View.GONE);
                    scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        scrollView.setScrollViewListener(new ScrollViewListener() {

            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldX, int oldY) {

                // Threshold example: with pageNumber 0 and the works layout's bottom at 800 px,
                // the bar shows once y exceeds 802 and hides again at 802 or less.
                int scrollHeight = 0;
                // 记录第一次高度，根据此高度判断是否显示图片、悬浮条
                if (pageNumber == 0) {
                    scrollHeight = workLayout.getBottom();
                }
                else if (pageNumber == 1) {
                    scrollHeight = recipeImage.getBottom();
                }

                // 悬浮的
                if (y > scrollHeight + 2) {
                    // The visibility checks make the slide animation play once per appearance
                    // instead of on every scroll event.
                    if (bottomBar.getVisibility() != View.VISIBLE) {
                        ViewUtils.setVisibility(bottomBar, View.VISIBLE);
                        ViewUtils.setVisibility(divider, View.VISIBLE);
                        bottomBar.startAnimation(slideAnimation);
                    }
                }
                else {
                    if (bottomBar.getVisibility() != View.GONE) {
                        ViewUtils.setVisibility(bottomBar, View.GONE);
                        ViewUtils.setVisibility(divider, View.GONE);
                    }
                }

            }
        });

        // All of these go to onClick, which branches on the view id.
        recipeImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        // These two are looked up here only to attach the listener. "All works" and "publish work"
        // are not kept in fields.
        findViewById(R.id.work_all).setOnClickListener(this);
        findViewById(R.id.work_production).setOnClickListener(this);
        collectButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        stepView.setDishstepclicklistener(new DishStepView.stepclick() {

            @Override
            public void onPhotoImgClick(int positon) {

                // Opens the single-step viewer with the tapped position and the whole
                // recipeDetails object passed as a Serializable.
                Intent intent = new Intent(OpusDetailsActivity.this, DishSingleActivity.class);
                intent.putExtra("dihatail_position", positon);
                intent.putExtra("dihe_deatil", (Serializable) (recipeDetails));
                startActivity(intent);

            }
        });
    }

    /**
     * 查找视图
     */
    private void findViews() {

        workList = (RecyclerView) findViewById(R.id.dish_works);
        // Horizontal, not reversed.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        workList.setLayoutManager(layoutManager);
        nicknameView = (TextView) findViewById(R.id.dihe_nick_text);
        avatarView = (CircleImageView) findViewById(R.id.dihe_img);
        levelView = (TextView) findViewById(R.id.dihe_level);

        recipeImage = (ImageView) findViewById(R.id.recipe_photo);
        // 设置图片的宽高
        AppUtils.setMaxSize(recipeImage, BaseApplication.deviceInfo[0], (int) (BaseApplication.deviceInfo[0] * 0.72));
        scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        nameView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        priceView = (TextView) findViewById(R.id.recipe_price);
        countView = (TextView) findViewById(R.id.collect_count);
        degreeView = (TextView) findViewById(R.id.degree);
        timeView = (TextView) findViewById(R.id.duration);
        materialView = (DishMaterialView) findViewById(R.id.details_material);
        stepView = (DishStepView) findViewById(R.id.details_step);
        workLayout = (RelativeLayout) findViewById(R.id.work_list);
        backButton = (ImageView) findViewById(R.id.back);
        commentButton = (ImageView) findViewById(R.id.comment_btn);
        shareButton = (ImageView) findViewById(R.id.share_btn);
        likeButton = (ImageView) findViewById(R.id.like_btn);
        tipView = (TextView) findViewById(R.id.dirn_xxts);
        tipTitleView = (TextView) findViewById(R.id.dish_tip_title);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        collectButton = (TextView) findViewById(R.id.btn_collect);
        downloadButton = (TextView) findViewById(R.id.btn_download);
        workCountView = (TextView) findViewById(R.id.works_num);
        workTipView = (TextView) findViewById(R.id.toggle_tips);
        curveIcon = (ImageView) findViewById(R.id.curve_icon);
        divider = findViewById(R.id.bottom_divide_line);

        // Created here so every later show, setMessage and dismiss call can use it.
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * 购买菜谱，购买成功后下载
     */
    final void buyRecipe() {

        // Purchase and download run back to back under the same message. On success the purchase
        // chains into downloadRecipe, which shows the dialog again.
        loadingDialog.setMessage("正在下载");
        loadingDialog.show();
        RecipeApi.getInstance().buyRecipe(getRecipeId(), new HttpCallback() {

            @Override
            public void onSuccess(Object object) {

                downloadRecipe();
            }
        }, "recipeBuy");
    }

    private void downloadRecipe() {

        loadingDialog.setMessage("正在下载");
        loadingDialog.show();
        RecipeApi.getInstance().downloadRecipe(getRecipeId(), new HttpCallback() {

            @Override
            public void onSuccess(Object result) {

                // Shows the success result for 800 ms.
                loadingDialog.showResult(R.string.download_success, 800);
                isDownloaded = true;
                // With details loaded, the download counter goes up by one and the label is
                // rewritten. For example, 5 becomes 6.
                if (recipeDetails != null && getRecipeId().equals(getRecipeId())) {
                    recipeDetails.snscount.download_count = recipeDetails.snscount.download_count + 1;
                    countView.setText(getString(R.string.download_count) + " " + recipeDetails.snscount.getDownload_count());
                }
                downloadButton.setText(R.string.downloaded);
                downloadButton.setBackgroundResource(R.drawable.solid_gray_r5);
                // Disabling the button matches the isDownloaded check in onClick, so the recipe
                // cannot be downloaded again.
                downloadButton.setEnabled(false);
            }
        }, "recipeDownload");
    }

    /**
     * 点赞按钮动作
     */
    private void likeRecipe() {

        // The request sends the target state, not the current one. A liked recipe sends is_like 0,
        // an unliked one sends 1.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("yb_user_id", BaseApplication.currentUser.yb_user_id);
        params.put("recipe_id", getRecipeId());
        params.put("is_like", isLiked ? 0 : 1);
        RecipeApi.getInstance().likeRecipe(new HttpCallback() {

            @Override
            public void onSuccess(Object result) {

                // The flag and icon change only in onSuccess, after the server has accepted the
                // request.
                isLiked = !isLiked;
                if (isLiked) {
                    likeButton.setImageResource(R.drawable.details_liked);
                }
                else {
                    likeButton.setImageResource(R.drawable.details_like);
                }
                if (recipeDetails != null && getRecipeId().equals(getRecipeId())) {
                    // Keeps the cached details consistent with the flag, and moves like_count by
                    // one in the matching direction.
                    recipeDetails.mysns.is_like = (isLiked ? 1 : 0);
                    if (isLiked) {
                        recipeDetails.snscount.like_count = recipeDetails.snscount.like_count + 1;
                    }
                    else {
                        recipeDetails.snscount.like_count = recipeDetails.snscount.like_count - 1;

                    }
                }
            }
        }, params, (Object) "likeRecipe");
    }

    /**
     * 收藏按钮动作
     */
    private void collectRecipe() {

        // Follows the same pattern as likeRecipe: is_collect carries the target state, and the
        // flag flips only in onSuccess.
        UserSNSBean user = new UserSNSBean();
        user.yb_user_id = BaseApplication.currentUser.yb_user_id;
        user.recipe_id = getRecipeId();
        user.is_collect = isCollected ? 0 : 1;
        RecipeApi.getInstance().collectRecipe(user, new HttpCallback() {

            @Override
            public void onSuccess(Object result) {

                isCollected = !isCollected;
                if (isCollected) {
                    collectButton.setText(R.string.collected);
                    collectButton.setBackgroundResource(R.drawable.solid_gray_r5);
                }
                else {
                    collectButton.setText(R.string.collect);
                    // Restores the normal button background when the recipe is no longer
                    // collected.
                    collectButton.setBackgroundResource(R.drawable.btn_color_r5);
                }
                if (recipeDetails != null && getRecipeId().equals(getRecipeId())) {
                    recipeDetails.mysns.is_collect = (isCollected ? 1 : 0);
                    if (isCollected) {
                        recipeDetails.snscount.collect_count = recipeDetails.snscount.collect_count + 1;
                    }
                    else {
                        recipeDetails.snscount.collect_count = recipeDetails.snscount.collect_count - 1;
                    }

                    // For example, uncollecting with a count of 4 shows the collect label plus "
                    // 3".
                    countView.setText(getString(R.string.collect_count) + " " + recipeDetails.snscount.getCollect_count());
                }
            }
        }, "collectTopic");
    }

    /**
     * 获取评论
     */
    protected void loadReplyList() {

        // The 0 passed with the recipe id requests the first page of replies.
        RecipeApi.getInstance().getReplyList(getRecipeId(), 0, new HttpCallback() {

            @Override
            public void onSuccess(Object object) {

                PageBean<?> replyPage = (PageBean<?>) object;
                /*
                 * 显示评论数
                 */
                if (replyPage.data != null && !replyPage.data.isEmpty()) {
                    // Runs only when the page has replies. It stores the page total as reply_count
                    // and replaces the counter label with the all-comments text and that number.
                    if (recipeDetails != null && getRecipeId().equals(getRecipeId())) {
                        recipeDetails.snscount.reply_count = replyPage.count;
                        countView.setText("所有评论 " + recipeDetails.snscount.getReply_count());
                    }

                }
            }
        }, "getReplyList");
    }

    /**
     * 处理发布作品和评论页面的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result codes of 100 or more are handled. RESULT_OK (-1) and RESULT_CANCELED (0) are
        // ignored.
        if (resultCode >= 100) {
            WorkBean work;
            switch (requestCode) {
            // 100 is the request code used when the work-publishing screen is launched.
            case 100:
                // The new work is counted locally without refetching. A count of 0 becomes 1 and
                // shows the hidden section again.
                workCount++;
                if (workLayout.getVisibility() == View.GONE) {
                    ViewUtils.setVisibility(workLayout, View.VISIBLE);
                }
                workCountView.setText(workCount + "  " + getString(R.string.dish_works));
                // The published work comes back under "ObjectData" and is wrapped with the passed
                // recipe and the current user.
                work = (WorkBean) data.getSerializableExtra("ObjectData");
                WorkInfo info = new WorkInfo();
                info.work = work;
                info.recipe = recipeInfo.recipe;
                info.user = BaseApplication.currentUser;
                // Inserted at index 0, so the newest work appears first in the strip.
                workPage.data.add(0, info);
                workAdapter.notifyDataSetChanged();
                break;

            // 101 comes from the comment screen, and the reply count is reloaded after it closes.
            case 101:
                loadReplyList();
                break;
            }
        }

    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
        /** 收藏 */
        case R.id.btn_collect:
            // The network check comes before the login check, so an offline guest sees the network
            // toast and not the login dialog.
            if (!SystemUtils.isNetworkAvailable(this)) {
                AppUtils.showToastFromRes(R.string.network_is_disconnected);
            }
            else if (BaseApplication.currentUser == null) {
                AppUtils.showLoginDialog(this);
            }
            else {
                collectRecipe();
            }
            break;

        /** 下载 */
        case R.id.btn_download:
            // Once downloaded, a tap does nothing.
            if (!isDownloaded) {
                if (!SystemUtils.isNetworkAvailable(this)) {
                    AppUtils.showToastFromRes(R.string.network_is_disconnected);
                }
                else if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(this);
                }
                else if (recipeInfo.recipe.recipe_price != null && AppUtils.getUserId() != recipeInfo.user.yb_user_id && !isBought) {
                    // The dialog is built and its text set only once, and the same instance is
                    // reused on later taps.
                    if (buyConfirmDialog == null) {
                        buyConfirmDialog = new ConfirmDialog(this, new ConfirmDialog.OnConfirmListener() {

                            @Override
                            public void onConfirm(boolean isOk) {

                                if (isOk) {
                                    // Only the confirm choice starts the purchase. Cancel just
                                    // closes the dialog.
                                    buyRecipe();
                                }
                            }
                        });
                        buyConfirmDialog.setContent("该食谱需 " + recipeInfo.recipe.recipe_price + " 焙壳", getString(R.string.buy_now), getString(R.string.cancel), getString(R.string.wallet));
                    }

                    buyConfirmDialog.show();
                    // The message text size is set after show on each display.
                    buyConfirmDialog.setMessageTextSize(14f);
                }
                else {
                    downloadRecipe();
                }
            }
            break;

        /* 菜谱图片 */
        case R.id.recipe_photo:
            // Reuses the shared intent with only the target class changed, adding the image path
            // under "ObjectData".
            intent.setClass(OpusDetailsActivity.this, RecipePhotoAcitivity.class);
            intent.putExtra("ObjectData", recipeInfo.recipe.recipe_image);
            startActivity(intent);
            break;

        /* 用户信息 */
        case R.id.dihe_img:
            // Replaces the shared intent. Later setClass launches then reuse this one, which also
            // carries "DIHE_AUTHOR".
            intent = new Intent(OpusDetailsActivity.this, OtherAuthorActivity.class);
            intent.putExtra("DIHE_AUTHOR", recipeInfo.user);
            startActivity(intent);
            break;

        /* 查看所有作品 */
        case R.id.work_all:
            intent.setClass(OpusDetailsActivity.this, DishAllWorksActivity.class);
            intent.putExtra("DISH_RECIPEINFO", recipeInfo);
            startActivity(intent);
            break;

        /** 发布作品 */
        case R.id.work_production:
            if (BaseApplication.currentUser == null) {
                AppUtils.showLoginDialog(this);
            }
            else {
                intent.setClass(OpusDetailsActivity.this, ProductionStepActivity.class);
                intent.putExtra("photo_type", 303);
                intent.putExtra("ID", getRecipeId());
                // Request code 100 ties the result to the work-adding branch in onActivityResult.
                startActivityForResult(intent, 100);
            }
            break;

        /* 返回 */
        case R.id.back:
            finish();
            break;

        /* 分享 */
        case R.id.share_btn:
            // isFastClick screens out repeated taps so a single share sheet opens.
            if (!AppUtils.isFastClick()) {
                // The share link carries the recipe id as its query parameter.
                String shareUrl = "http://mobile.cookapp.example/mobile/html/dishesDetail.html?recipe_id=" + getRecipeId();
                String shareContent = recipeInfo.recipe.recipe_content;
                ShareHelper.share(this, shareUrl, recipeInfo.recipe.recipe_name, shareContent, "http://img.cookapp.example:9091/" + recipeInfo.recipe.recipe_image, null,
                        recipeInfo.recipe.recipe_id.longValue(), 1);
            }
            break;

        /* 评论 */
        case R.id.comment_btn:
            intent.setClass(OpusDetailsActivity.this, CommentsActivity.class);
            intent.putExtra("recipe_id", getRecipeId());
            // Request code 101 makes onActivityResult reload the reply count when comments close.
            startActivityForResult(intent, 101);
            break;

        /* 点赞 */
        case R.id.like_btn:
            if (!SystemUtils.isNetworkAvailable(this)) {
                AppUtils.showToastFromRes(R.string.network_is_disconnected);
            }
            else if (BaseApplication.currentUser == null) {
                AppUtils.showLoginDialog(this);
            }
            else {
                // The like follows the same network-then-login order as collect.
                likeRecipe();
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the pairing follows the activity
        // lifecycle.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_dish_details);

        // The title height is 0.11 of deviceInfo[0], the same value findViews uses as the image
        // width.
        titleHeight = (int) (BaseApplication.deviceInfo[0] * 0.11);
        // Created before initData, which builds the adapter over its data list.
        workPage = new PageBean<>();

        // Views must exist before listeners and data binding. The two network loads start last, so
        // their callbacks find every view already in place.
        findViews();
        bindListeners();
        initSlideAnimation();
        initData();
        loadDishInfo();
        // lastId 0 requests the first page of works, which replaces the list contents.
        loadWorkList(0);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    // EventBus 主线程事件回调
    public void onEventMainThread(OpusDetailsActivity event) {

    }

    @Override
    protected void onStop() {

        super.onStop();

        // Closes any loading dialog still open when the screen stops, including one whose request
        // has not returned yet.
        loadingDialog.dismiss();
    }

}
