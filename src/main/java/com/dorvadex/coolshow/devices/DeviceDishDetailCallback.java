/*
 * Handles the recipe-detail response for DeviceDishDetailActivity. On success it stores the
 * recipe, titles the hint text, shows the download button and header bar, refreshes the recipe
 * view, and installs a new RecipeDetailsAdapter on the list.
 */
package com.dorvadex.coolshow.devices;

import android.view.View;

import com.dorvadex.coolshow.dishes.adapter.RecipeDetailsAdapter;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;

class DeviceDishDetailCallback extends ResponseCallback<DataBean<RecipeDetailsInfo>> {
    final DeviceDishDetailActivity activity;

    DeviceDishDetailCallback(DeviceDishDetailActivity activity, StateView pageStateView) {
        super(pageStateView);
        this.activity = activity;
    }

    public void showRecipeDetail(DataBean<RecipeDetailsInfo> result) {
        // An unsuccessful result leaves the page as it was, with no toast raised here.
        if (result.isSuccess()) {
            activity.recipeInfo = result.data;
            activity.hintText.setText(activity.recipeInfo.recipe.recipe_name);
            activity.downloadButton.setVisibility(View.VISIBLE);
            activity.headerBar.setVisibility(View.VISIBLE);
            activity.refreshRecipeView();
            // The adapter is created only after recipeInfo is assigned, because it is built from
            // that object.
            activity.recipeAdapter = new RecipeDetailsAdapter(activity, activity.recipeInfo);
            activity.listView.setAdapter(activity.recipeAdapter);
        }
    }

    @Override
    public void onSuccess(DataBean<RecipeDetailsInfo> response) {
        showRecipeDetail(response);
    }
}
