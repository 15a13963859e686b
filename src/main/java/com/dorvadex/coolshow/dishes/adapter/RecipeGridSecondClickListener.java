/*
 * Forwards a click to the owning RecipeGridAdapter's openRecipe with the recipe bean captured at
 * construction; it keeps no further state.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;

import com.dorvadex.coolshow.dishes.bean.RecipeBean;

class RecipeGridSecondClickListener implements View.OnClickListener {
    final RecipeGridAdapter owner;

    final RecipeBean bean;


    RecipeGridSecondClickListener(RecipeGridAdapter owner, RecipeBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        this.owner.openRecipe(this.bean);
    }
}
