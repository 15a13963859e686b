/*
 * Lists the recipes of one category in a pull-to-load list that is built in code instead of
 * inflated from one layout. initViews must run before loadArguments, because loadArguments sets
 * the title on the TitleView and assigns an adapter to the XListView that initViews creates. A
 * nonzero option-type extra switches to an option adapter fed by getOptionalRecipeList in pages of
 * 12. Otherwise a grid adapter is fed by getChannelRecipeList for the channel ID in pages of 10.
 * Both load methods take a minId and start at 0; their callbacks receive this activity, the list
 * and the state view.
 */
package com.dorvadex.coolshow.dishes;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.dorvadex.coolshow.dishes.adapter.RecipeGridAdapter;
import com.dorvadex.coolshow.dishes.adapter.RecipeOptionAdapter;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * 以列表形式显示某一类型菜谱
 */
public class TianZhuoDishTypeActivity extends BaseActivity {
    private TitleView titleView;

    XListView listView;
    StateView loadingHelper;
    PageBean<RecipeDetailsInfo> detailsPage;
    PageBean<RecipeBean> recipePage;
    RecipeOptionAdapter optionAdapter;
    RecipeGridAdapter recipeAdapter;

    int optionType;
    private int channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadArguments();
    }

    private void loadArguments() {
        String title = getIntent().getStringExtra("TitleName");
        // The extra key is a numeric string; when it is absent the default 0 selects the channel
        // branch.
        optionType = getIntent().getIntExtra("1318623301", 0);
        channelId = getIntent().getIntExtra("ID", 0);
        titleView.setTitle(title);
        // detailsPage is created in both branches, but only the option adapter reads its data
        // list.
        detailsPage = new PageBean<RecipeDetailsInfo>();
        // In this branch the request is sent before the adapter is attached, and both steps run in
        // this one method call.
        if (optionType != 0) {
            loadOptionDishes(0);
            optionAdapter = new RecipeOptionAdapter(detailsPage.data, this, 1);
            listView.setAdapter(optionAdapter);
        } else {
            // The channel branch builds its own page bean, so recipePage is null whenever the
            // option branch is taken.
            recipePage = new PageBean<RecipeBean>();
            recipeAdapter = new RecipeGridAdapter(recipePage.data, this);
            listView.setAdapter(recipeAdapter);
            loadChannelRecipes(0);
        }
    }

    void loadOptionDishes(long minId) {
        // Asks for 12 items after minId for the current option type; the tag string identifies the
        // request.
        DishApi.getInstance().getOptionalRecipeList(optionType, minId, 12,
                new DetailListCallback(this, listView, null, loadingHelper), "getMyOptionDish");
    }

    private void initViews() {
        LayoutParams lp;
        LinearLayout mainView = new LinearLayout(this);
        lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainView.setLayoutParams(lp);
        mainView.setOrientation(LinearLayout.VERTICAL);
        mainView.setBackgroundColor(getResources().getColor(R.color.background_list_level_1));
        setContentView(mainView);

        // 创建标题
        titleView = new TitleView(this);
        // The title height is 13.4% of the screen width; on a 1080 px wide screen that is 144 px,
        // because the cast truncates 144.72.
        lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (SystemUtils.getScreenWidth() * 0.134));
        mainView.addView(titleView, lp);

        // 创建列表
        listView = (XListView) View.inflate(this, R.layout.widget_list, null);
        lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The list was inflated without a parent, so its size comes only from the lp passed here,
        // filling the rest of the vertical layout under the title.
        mainView.addView(listView, lp);
        // Pull-to-refresh is off and pull-to-load is on, so the list only grows by loading more at
        // the bottom.
        listView.setPullRefreshEnable(false);

        titleView.setBackgroundColor(getResources().getColor(R.color.dark_yellow));
        titleView.setLeftImage(R.drawable.top_return);
        loadingHelper = new StateView(this);
        // The state view is attached to the list so it can show loading and empty states for both
        // branches.
        loadingHelper.attachToList(listView);
        // This listener receives the XListView load events, which is how later pages are
        // requested.
        listView.setXListViewListener(new TianZhuoDishTypeLoadListener(this));
        listView.setPullLoadEnable(true);
        titleView.setCallback(new TianZhuoDishTypeBackListener(this));
    }

    // 获取服务器数据并显示
    void loadChannelRecipes(long minId) {
        // The first and third arguments are fixed values; the channel comes from the "ID" extra
        // and each page holds 10 items.
        DishApi.getInstance().getChannelRecipeList(202, channelId, 3, minId, 10,
                new RecipeListCallback(this, listView, null, loadingHelper),
                "getChannelRecipeList");
    }

}
