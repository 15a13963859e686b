/*
 * When a confirmation is accepted, opens the helper-binding screen for the recipe that the dish
 * details screen currently shows, passing its id under the "recipe_id" extra.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;

import com.dorvadex.coolshow.devices.BindHelperActivity;
import com.dorvadex.yibaker.helper.ConfirmCallback;

class BindHelperListener extends ConfirmCallback {
    final DishDetailsActivity activity;

    BindHelperListener(DishDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        Intent intent = new Intent(activity, BindHelperActivity.class);
        intent.putExtra("recipe_id", activity.details.recipe.recipe_id);
        activity.startActivity(intent);
    }
}
