/*
 * Shows a recipe's details in a list whose header view holds the cover image, title, price, author
 * and difficulty fields, with RecipeDetailsAdapter supplying the list rows. onCreate sets the
 * layout and initViews wires the controls, builds the header, then calls loadRecipe. loadRecipe
 * either renders a recipe passed in the intent at once, or requests it by ID through DishApi with
 * a callback. refreshRecipeView fills the header from recipeInfo and sets the downloaded and
 * purchased flags. onDownloadClicked reads those flags to choose between downloading, asking the
 * user to pay, or prompting for login or a network.
 */
package com.dorvadex.coolshow.devices;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.RecipeSNSBean;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.dishes.adapter.RecipeDetailsAdapter;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.CircleImageView;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

public class DeviceDishDetailActivity extends BaseActivity implements View.OnClickListener {


    TitleView titleView;
    ListView listView;
    View headerView;
    private View overlayView;
    private ImageView backButton;
    ImageView downloadButton;
    private ImageView recipeImage;
    private ImageView curveIcon;
    private TextView titleText;
    private TextView contentText;
    private CircleImageView avatarImage;
    private TextView priceText;
    TextView collectCountText;
    private TextView nicknameText;
    private TextView levelText;
    private TextView degreeText;
    private TextView durationText;


    int coverHeight;
    /**
     * Set only in refreshRecipeView from mysns.is_download == 1; while true, onDownloadClicked
     * does nothing.
     */
    boolean downloaded;
    /**
     * Built lazily on the first paid download attempt and reused afterwards, so its message keeps
     * the price formatted at creation.
     */
    private InputDialog priceDialog;
    RecipeDetailsAdapter recipeAdapter;
    RecipeDetailsInfo recipeInfo;
    private LoadStateView loadingDialog;
    /**
     * Set from mysns.getIs_buy() == 1; lets a priced recipe download without showing the price
     * dialog.
     */
    private boolean purchased;
    /*
     * footerBar:底部工具条
     * headerBar:头部工具条
    */
    View loadingLayout;
    TextView hintText;
    View headerBar, footerBar;
    private StateView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_activity_dish_detail);
        initViews();
    }


    private void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        listView = (ListView) findViewById(R.id.listview);
        overlayView = findViewById(R.id.overlay_layout);

        backButton = (ImageView) findViewById(R.id.back_button);
        downloadButton = (ImageView) findViewById(R.id.dish_detail_download);

        loadingLayout = findViewById(R.id.loading_layout);
        hintText = (TextView) findViewById(R.id.hint_text);

        headerBar = findViewById(R.id.header_bar);
        footerBar = findViewById(R.id.footer_bar);

        backButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        // The header is added before loadRecipe sets an adapter, because ListView on older
        // platform levels rejects addHeaderView after setAdapter.
        initHeaderView();
        // Cover height is 72% of deviceInfo[0], truncated; for example 1080 gives 777.6, stored as
        // 777.
        this.coverHeight = (int) (BaseApplication.deviceInfo[0] * 0.72);
        listView.setOnScrollListener(new DeviceDishDetailScrollListener(this));

        // The empty-state view is attached to the list and also handed to the by-ID load callback.
        emptyView = new StateView(DeviceDishDetailActivity.this, "暂无数据");
        emptyView.attachTo(listView);

        //《titleView回调》：
        titleView.setCallback(new DeviceDishDetailToolbarListener(this));
        // Runs last because both load paths use headerView children, titleView and emptyView,
        // which must already be set.
        loadRecipe();
    }

    //《头布局及其子控件》：
    private void initHeaderView() {
        headerView = View.inflate(this, R.layout.yb_view_dish_detail_header, null);
        recipeImage = (ImageView) headerView.findViewById(R.id.recipe_image);
        titleText = (TextView) headerView.findViewById(R.id.title_text);
        curveIcon = (ImageView) headerView.findViewById(R.id.curve_icon);
        priceText = (TextView) headerView.findViewById(R.id.price_text);
        collectCountText = (TextView) headerView.findViewById(R.id.collect_count_text);
        contentText = (TextView) headerView.findViewById(R.id.content_text);
        avatarImage = (CircleImageView) headerView.findViewById(R.id.avatar_image);
        nicknameText = (TextView) headerView.findViewById(R.id.nickname_text);
        levelText = (TextView) headerView.findViewById(R.id.level_text);
        degreeText = (TextView) headerView.findViewById(R.id.degree_text);
        durationText = (TextView) headerView.findViewById(R.id.duration_text);
        durationText = (TextView) headerView.findViewById(R.id.duration_text);
        degreeText = (TextView) headerView.findViewById(R.id.degree_text);
        listView.addHeaderView(headerView);
    }

    //《读取传入的菜谱，没有则按ID加载》：
    private void loadRecipe() {
        // Intent path: no network call is made, and most author and price fields are hidden. Only
        // degree and duration are filled before the adapter is set.
        recipeInfo = (RecipeDetailsInfo) getIntent().getSerializableExtra("DISH_RECIPEINFO");
        if (recipeInfo != null) {
            // The top padding offsets the list content, and disabling clipping lets rows still
            // draw inside that padding while scrolling.
            listView.setClipToPadding(false);
            listView.setPadding(0, AppUtils.getDimenPx(R.dimen.dish_detail_offset), 0, 0);
            // The title is "recipe_no-recipe_name" when a number exists, e.g. "A12" and "Bread"
            // give "A12-Bread"; otherwise it is just the name.
            String name = StringUtils.isEmpty(recipeInfo.recipe.recipe_no) ? recipeInfo.recipe.recipe_name : recipeInfo.recipe.recipe_no + "-" + recipeInfo.recipe.recipe_name;
            titleView.setTitle(name);
            headerView.findViewById(R.id.price_costant).setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            curveIcon.setVisibility(View.GONE);
            headerView.findViewById(R.id.collect_costant).setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            avatarImage.setVisibility(View.GONE);
            nicknameText.setVisibility(View.GONE);
            levelText.setVisibility(View.GONE);
            degreeText.setText(recipeInfo.recipe.getDegree());
            durationText.setText(recipeInfo.recipe.getDurationTime());
            recipeAdapter = new RecipeDetailsAdapter(DeviceDishDetailActivity.this, recipeInfo);
            listView.setAdapter(recipeAdapter);
            overlayView.setVisibility(View.GONE);
        } else {
            // By-ID path: the title bar is hidden, so refreshRecipeView later updates
            // downloadButton instead. recipeInfo is given an empty instance until the response
            // arrives. The ID defaults to 0 when the extra is absent.
            titleView.setVisibility(View.GONE);
            recipeInfo = new RecipeDetailsInfo();
            loadingDialog = new LoadStateView(this, getString(R.string.loading));
            titleView.setRightImage(R.drawable.yb_btn_offdownload);
            long id = getIntent().getLongExtra("ID", 0L);
            DishApi.getInstance().getRecipeInfo(id, new DeviceDishDetailCallback(this, emptyView), "getDishInfo");
        }
    }

    /**
     * Checks run in order: already downloaded, then no network, then no logged-in user, then free
     * or owned or bought. Only after all of those fail is the purchase dialog shown.
     */
    final void onDownloadClicked() {
        if (!downloaded) {
            if (!SystemUtils.isNetworkAvailable(this)) {
                AppUtils.showToastFromRes(R.string.network_immanent);
            } else if (BaseApplication.currentUser == null) {
                AppUtils.showLoginDialog(this);
            } else if (recipeInfo.recipe.recipe_price == null || AppUtils.getUserId() == recipeInfo.user.yb_user_id || purchased) {
                downloadRecipe();
            } else {
                if (priceDialog == null) {
                    priceDialog = new InputDialog(this, new DeviceDishDetailReloadListener(this));
                    String template = getString(R.string.dish_buy_message);
                    // The dish_buy_message template receives recipe_price as its single format
                    // argument.
                    String message = String.format(template, recipeInfo.recipe.recipe_price);
                    priceDialog.setTexts(message, getString(R.string.dish_sure_buy_message), getString(R.string.dialog_cancel), getString(R.string.pay_for));
                }
                priceDialog.show();
                // The message text size is applied after show() on each display, not only at
                // creation.
                priceDialog.setMessageTextSize(14.0F);
            }
        }
    }

    final void buyRecipe() {
        // Sends the purchase for recipe_id tagged "recipeBuy"; DishCollectCallback receives this
        // activity and the loading dialog.
        DishApi.getInstance().buyRecipe(recipeInfo.recipe.recipe_id, new DishCollectCallback(this, loadingDialog), "recipeBuy");
    }

    private void downloadRecipe() {
        // Same pattern as buyRecipe but tagged "recipeDownload" and handled by
        // DishCollectSimpleCallback.
        DishApi.getInstance().downloadRecipe(recipeInfo.recipe.recipe_id, new DishCollectSimpleCallback(this, loadingDialog), "recipeDownload");
    }

    /**
     * Expects recipeInfo.recipe and recipeInfo.user to be non-null. A missing snscount or mysns is
     * replaced with an empty bean, so later reads of counts and flags find an object.
     */
    public void refreshRecipeView() {
        titleView.setTitle(recipeInfo.recipe.recipe_name);
        ImageLoader.displayImage(recipeInfo.recipe.recipe_image, recipeImage);
        titleText.setText(StringUtils.isEmpty(recipeInfo.recipe.recipe_no) ? recipeInfo.recipe.recipe_name : recipeInfo.recipe.recipe_no + "-" + recipeInfo.recipe.recipe_name);
        contentText.setText(recipeInfo.recipe.recipe_content);
        nicknameText.setText(recipeInfo.user.nickname);
        ImageLoader.displayImage(recipeInfo.user.photo, avatarImage, 2);
        levelText.setText(recipeInfo.user.getLevelIdName());
        degreeText.setText(recipeInfo.recipe.getDegree());
        durationText.setText(recipeInfo.recipe.getDurationTime());
        if (recipeInfo.snscount == null) {
            recipeInfo.snscount = new RecipeSNSBean();
        }

        // Curve recipes show the price, the curve icon and the download count. Other recipes show
        // the collect count, centred.
        if (recipeInfo.recipe.recipe_type != null && recipeInfo.recipe.isCurve()) {
            ViewUtils.setVisibility(priceText, View.VISIBLE);
            ViewUtils.setVisibility(curveIcon, View.VISIBLE);
            priceText.setText(String.format(AppUtils.getStringRes(R.string.price_re), recipeInfo.recipe.getRecipe_price()));
            collectCountText.setText(String.format(AppUtils.getStringRes(R.string.collect_count_pay_re), recipeInfo.snscount.getDownload_count()));
        } else {
            collectCountText.setText(String.format(AppUtils.getStringRes(R.string.collect_count_re), recipeInfo.snscount.getCollect_count()));
            collectCountText.setGravity(Gravity.CENTER);
        }
        if (recipeInfo.mysns != null) {
            downloaded = recipeInfo.mysns.is_download == 1;
            purchased = recipeInfo.mysns.getIs_buy() == 1;
            // The downloaded icon goes on whichever control is in use: the title bar when it is
            // visible, otherwise the overlay downloadButton.
            if (downloaded) {
                if (titleView.getVisibility() == View.VISIBLE) {
                    titleView.setRightImage(R.drawable.yb_btn_download);
                } else {
                    downloadButton.setImageResource(R.drawable.yb_btn_download);
                }
            }
        } else {
            recipeInfo.mysns = new UserSNSBean();
            // With no mysns, the downloaded and purchased flags keep their previous values; only
            // the placeholder bean is created.
            recipeInfo.mysns.is_download = 0;
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.back_button:
                this.finish();
                break;
            //点击下载按钮
            case R.id.dish_detail_download:
                onDownloadClicked();
                break;
        }
    }
}
