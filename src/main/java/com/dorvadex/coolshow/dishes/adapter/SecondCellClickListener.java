/*
 * Passes a click on a recipe cell to RecipeOptionAdapter.onRecipeSelected, with the
 * RecipeDetailsInfo fixed when the listener was built.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;

import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;

class SecondCellClickListener implements View.OnClickListener {
    final RecipeOptionAdapter adapter;
    final RecipeDetailsInfo info;

    SecondCellClickListener(RecipeOptionAdapter adapter, RecipeDetailsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.onRecipeSelected(info);
    }
}
