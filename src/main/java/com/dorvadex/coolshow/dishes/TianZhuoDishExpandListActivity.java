/*
 * Shows recipe channels in an expandable list whose title depends on the "ID" extra. IDs 998 and
 * 999 get an adapter with no data and send no request, and 999 also gets the starred-dish title.
 * Any other ID (the default is 202) gets the state view attached, an adapter over an empty page's
 * data list, and a channel request whose callback receives this activity and the state view.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.dorvadex.coolshow.dishes.adapter.RecipeChannelAdapter;
import com.dorvadex.coolshow.dishes.bean.RecipeChannelBean;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.view.TitleView;

/**
 * 菜谱分类列表
 */
public class TianZhuoDishExpandListActivity extends BaseActivity {
    private ExpandableListView expandList;
    private TitleView titleView;
    PageBean<RecipeChannelBean> recipePage;
    RecipeChannelAdapter channelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tianzhuo_expand_list);
        Intent intent = getIntent();
        int id = intent.getIntExtra("ID", 202);
        titleView = (TitleView) findViewById(R.id.exList_titleView);
        // Only 999 switches the title; 998 and every other ID use the default title.
        if (id == 999) {
            titleView.setTitle(getString(R.string.starred_dish));
        } else {
            titleView.setTitle(getString(R.string.tianzhuo));
        }
        expandList = (ExpandableListView) findViewById(R.id.exList_expandable);
        // The message passed here is what the state view shows when there is no data.
        StateView loadingHelper = new StateView(this, "暂无数据");
        titleView.setCallback(new TianZhuoDishExpandFinishListener(this));
        // Only this branch attaches the state view and requests data, so IDs 998 and 999 never
        // show a loading or empty state.
        if (id != 998 && id != 999) {
            loadingHelper.attachToList(expandList);
            recipePage = new PageBean<RecipeChannelBean>();
            // The adapter is built over recipePage.data, the list held by the page bean, which is
            // still empty at this point.
            channelAdapter = new RecipeChannelAdapter(this, recipePage.data);
            expandList.setAdapter(channelAdapter);

            if (id != 998 && id != 999) {
                // Requests up to 100 channels for this ID; the last argument is the request's tag
                // string.
                DishApi.getInstance().getRecipeChannels(id, 100,
                        new ChannelListCallback(this, loadingHelper), "getChannelRecipeListAll");
            }
        } else {
            // The adapter gets null instead of a list, so these IDs start with nothing to show.
            channelAdapter = new RecipeChannelAdapter(this, null);
            expandList.setAdapter(channelAdapter);
        }


    }

}
