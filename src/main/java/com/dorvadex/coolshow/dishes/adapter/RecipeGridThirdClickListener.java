/*
 * Forwards a click to openRecipe on the owning RecipeGridAdapter, passing the recipe bean it was
 * constructed with; it keeps nothing else.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;

import com.dorvadex.coolshow.dishes.bean.RecipeBean;

class RecipeGridThirdClickListener implements View.OnClickListener {
    final RecipeGridAdapter owner;

    final RecipeBean bean;


    RecipeGridThirdClickListener(RecipeGridAdapter owner, RecipeBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        this.owner.openRecipe(this.bean);
    }
}
