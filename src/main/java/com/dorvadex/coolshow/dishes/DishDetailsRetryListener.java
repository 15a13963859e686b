/*
 * When the confirmation is accepted, asks the dish details screen to run buyRecipe.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class DishDetailsRetryListener extends ConfirmCallback {
    private final DishDetailsActivity activity;

    DishDetailsRetryListener(DishDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.buyRecipe();
    }
}
