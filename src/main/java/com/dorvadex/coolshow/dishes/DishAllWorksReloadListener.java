/*
 * Reloads the all-works list from the first page when the clicked view fires, by calling loadWorks
 * with start id 0.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

class DishAllWorksReloadListener implements View.OnClickListener {
    final DishAllWorksActivity activity;

    DishAllWorksReloadListener(DishAllWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadWorks(0L);
    }
}
