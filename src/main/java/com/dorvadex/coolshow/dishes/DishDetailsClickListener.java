/*
 * On any click of the view it is attached to, asks the dish details screen to load its dish
 * information again.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

class DishDetailsClickListener implements View.OnClickListener {
    private final DishDetailsActivity activity;

    DishDetailsClickListener(DishDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadDishInfo();
    }
}
