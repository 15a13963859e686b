/*
 * Forwards a click to the owning RecipeGridAdapter's openRecipe, passing the recipe bean captured
 * when the listener was made; it holds no other state.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;

import com.dorvadex.coolshow.dishes.bean.RecipeBean;

class RecipeGridFirstClickListener implements View.OnClickListener {
    final RecipeGridAdapter owner;

    final RecipeBean bean;


    RecipeGridFirstClickListener(RecipeGridAdapter owner, RecipeBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        this.owner.openRecipe(this.bean);
    }
}
