/*
 * Any click on its view reloads the dish type list from the start by calling loadRecipeList(0).
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

class DishTypeRefreshListener implements View.OnClickListener {
    final DishTypeActivity activity;

    DishTypeRefreshListener(DishTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRecipeList(0);
    }
}
