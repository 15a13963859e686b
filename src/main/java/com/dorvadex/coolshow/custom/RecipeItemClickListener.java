/*
 * Opens the details screen for a tapped recipe in the type list. A recipe with status 0 shows a
 * private-recipe toast instead and opens nothing.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * 菜列表点击
 *
 */
class RecipeItemClickListener implements AdapterView.OnItemClickListener {

    final CustomRecipeTypeActivity activity;

    RecipeItemClickListener(CustomRecipeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 已经是私有的不能点击
        if (activity.recipePage.data.get(position - 1).recipe.recipe_status == 0) {
            AppUtils.showToastFromRes(R.string.user_recipe_private);
            return;
        }

        Intent intent = new Intent(activity, DishDetailsActivity.class);
        intent.putExtra("recipe_id", activity.recipePage.data.get(position - 1).recipe.recipe_id);
        activity.startActivity(intent);
    }
}
