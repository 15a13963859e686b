/*
 * Drives the recipe area and the horizontal channel strip of a baking control screen, reading its
 * views from the owning BakeControlActivity and sending taps on detail, steps and tips to other
 * screens. initViews must run first: it binds the views, then initRecyclerView and loadChannels
 * fill the strip. The strip shows cached channels or five loading placeholders at once, and then a
 * server request through ChannelListCallback replaces them. The current recipe is kept here and
 * shared with the click handlers and, through setRecipe, with the activity.
 */
package com.dorvadex.coolshow.devices.bake;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.devices.BakeControlActivity;
import com.dorvadex.coolshow.devices.DeviceDishDetailActivity;
import com.dorvadex.coolshow.devices.TipsAndStepsActivity;
import com.dorvadex.coolshow.devices.adapter.RecipeChannelAdapter;
import com.dorvadex.coolshow.dishes.bean.RecipeChannelBean;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BakeControlPanel implements View.OnClickListener{
    /**
     * Owning screen; the channel click listeners also read it for canControl and use it to start
     * activities.
     */
    BakeControlActivity activity;

    private TextView degreeView;        // 温度
    private TextView durationView;      // 时长
    private TextView nameView;          // 菜名
    private TextView detailButton;      // 详情
    private TextView hintView;          // 提示
    private View contentView;           // 菜谱布局
    private RecyclerView recyclerView;  // 频道选择列表

    /**
     * Last recipe passed to setRecipe or showRecipe, null until one arrives; the detail, steps and
     * tips taps send whatever it holds.
     */
    private RecipeDetailsInfo recipe;
    private RecipeChannelAdapter adapter;

    int deviceType;

    public BakeControlPanel(BakeControlActivity activity, int deviceType) {
        this.activity = activity;
        this.deviceType = deviceType;
    }

    public void initViews() {
        degreeView = (TextView) activity.findViewById(R.id.tv_degree);
        durationView = (TextView) activity.findViewById(R.id.tv_duration);
        nameView = (TextView) activity.findViewById(R.id.tv_name);
        hintView = (TextView) activity.findViewById(R.id.tv_hint);
        contentView = activity.findViewById(R.id.ll_recipe_content);
        detailButton = (TextView) activity.findViewById(R.id.tv_detail);
        recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerview);

        detailButton.setOnClickListener(this);
        activity.findViewById(R.id.ll_steps).setOnClickListener(this);
        activity.findViewById(R.id.ll_tips).setOnClickListener(this);

        initRecyclerView();
    }

    /**
     * Stores the recipe and hands it to the activity; unlike showRecipe it does not update the
     * labels here.
     */
    public void setRecipe(RecipeDetailsInfo recipeInfo) {
        recipe = recipeInfo;
        activity.applyRecipe(recipeInfo);
    }

    public RecipeDetailsInfo getRecipeInfo() {
        return recipe;
    }

    /**
     * A null argument shows the stored recipe again, so a recipe must have been set earlier; a
     * non-null argument replaces the stored one. The recipe block is shown and the hint text
     * hidden.
     */
    public void showRecipe(RecipeDetailsInfo recipeInfo) {
        if(recipeInfo == null) {
            recipeInfo = recipe;
        } else {
            recipe = recipeInfo;
        }

        degreeView.setText(recipeInfo.recipe.getDegree());
        durationView.setText(recipeInfo.recipe.getDurationTime());
        nameView.setText(recipeInfo.recipe.recipe_name);
        hintView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Horizontal, non-reversed layout; loading the channels starts from here, so recyclerView must
     * already be bound by initViews.
     */
    public void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        loadChannels();
    }

    /**
     * Shows something right away and refreshes afterwards: cached channels when the stored JSON
     * parses, otherwise placeholders, and in every case a request to the server.
     */
    public void loadChannels() {
        PageBean<RecipeChannelBean> channelPage = null;

        // Same key that ChannelListCallback writes, chosen per oven family so FST ovens and the
        // others keep separate caches.
        String sharedPreferencesKey = DeviceConfig.isFstOven()? "RecipeControltz": "RecipeControlyB";
        String cacheString = BaseApplication.getPreferences().getString(sharedPreferencesKey, null);

        if(cacheString != null) {
            channelPage = PageBean.stringToObject(cacheString, RecipeChannelBean.class);
            if(channelPage != null) {
                showChannels(channelPage);
            }
        }

        // A cached page with fewer than three entries still counts as parsed, so no placeholders
        // are set and showChannels leaves the strip without an adapter until the request succeeds.
        if(channelPage == null) {
            showEmptyChannels();
        }

        // This local shadows the field: 100 for an FST oven, 0 otherwise.
        int deviceType = DeviceConfig.isFstOven()? 100: 0;
        DishApi.getInstance().getChannelList(deviceType, new ChannelListCallback(this), "getChannelTitleList");
    }

    /**
     * Builds a five-item strip from the first three channels, with a leading recipe entry and a
     * trailing more entry; a page whose data is null or shorter than three is ignored and the
     * current adapter stays.
     */
    void showChannels(PageBean<RecipeChannelBean> channelPage) {
        if(channelPage.data == null || channelPage.data.size() < 3) {
            return;
        }

        // subList is a view, so the two adds below also insert into channelPage.data. Data
        // indices then match strip positions: data becomes mine, c0, c1, c2, more, then the rest.
        List<RecipeChannelBean> channels = channelPage.data.subList(0,3);

        channels.add(0, new RecipeChannelBean(AppUtils.getStringRes(DeviceConfig.isFstOven()?R.string.recipe_mine_T: R.string.recipe_mine), "shipu"));
        channels.add(new RecipeChannelBean(AppUtils.getStringRes(R.string.update_query_record), "gengduo"));

        adapter = new RecipeChannelAdapter(channels);
        // The listener gets both the whole page and the five-item view, so it can read data by
        // position and recognise the last item.
        adapter.setListener(new ChannelClickListener(this, channelPage, channels));

        recyclerView.setAdapter(adapter);
    }

    /**
     * Five identical loading items; a tap on any of them is handled by MoreClickListener rather
     * than by a channel.
     */
    private void showEmptyChannels() {
        List<RecipeChannelBean> channels = new ArrayList<>();
        for(int i=0; i < 5; i++)
            channels.add(i, new RecipeChannelBean(AppUtils.getStringRes(R.string.loading), "nodata"));

        adapter = new RecipeChannelAdapter(channels);
        adapter.setListener(new MoreClickListener(this));

        recyclerView.setAdapter(adapter);
    }

    /**
     * Each branch sends the stored recipe, which may be null if none was set; steps and tips both
     * open TipsAndStepsActivity and differ only by type 2 or 3.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.tv_detail: {
                intent.putExtra("DISH_RECIPEINFO", recipe);
                intent.setClass(activity, DeviceDishDetailActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.ll_steps: {
                intent.putExtra("ObjectData", recipe);
                intent.putExtra("type", 2);
                intent.setClass(activity, TipsAndStepsActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.ll_tips: {
                intent.putExtra("ObjectData", recipe);
                intent.putExtra("type", 3);
                intent.setClass(activity, TipsAndStepsActivity.class);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
