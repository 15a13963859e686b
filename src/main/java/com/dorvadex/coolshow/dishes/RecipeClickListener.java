/*
 * Opens DishDetailsActivity for one recipe row when it is tapped, passing that recipe's recipe_id
 * as the "recipe_id" extra.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;

class RecipeClickListener implements View.OnClickListener {
    final UserRecipeAdapter adapter;
    final UserRecipeInfo info;

    RecipeClickListener(UserRecipeAdapter adapter,UserRecipeInfo info){
        this.adapter = adapter;
        this.info = info;
    }
    @Override
    public void onClick(View v) {
        // One listener is created per bound row, so each keeps the item it was built with.
        Intent intent = new Intent(adapter.activity , DishDetailsActivity.class);
        intent.putExtra("recipe_id", info.recipe.recipe_id);
        adapter.activity.startActivity(intent);
    }
}
