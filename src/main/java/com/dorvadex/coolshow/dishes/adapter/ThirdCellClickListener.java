/*
 * Passes a click on a recipe cell to RecipeOptionAdapter.onRecipeSelected, together with the
 * RecipeDetailsInfo given when the listener was made.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;

import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;

class ThirdCellClickListener implements View.OnClickListener {
    final RecipeOptionAdapter adapter;
    final RecipeDetailsInfo info;

    ThirdCellClickListener(RecipeOptionAdapter adapter, RecipeDetailsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.onRecipeSelected(info);
    }
}
