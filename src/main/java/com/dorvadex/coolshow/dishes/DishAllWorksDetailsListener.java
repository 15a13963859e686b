/*
 * Click handler that opens DishDetailsActivity with the all-works activity's recipeInfo under
 * DISH_RECIPEINFO, read at the moment of the tap rather than when the listener was built.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;

class DishAllWorksDetailsListener implements View.OnClickListener {
    
	final DishAllWorksActivity activity;
    
    DishAllWorksDetailsListener(DishAllWorksActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DishDetailsActivity.class);
        intent.putExtra("DISH_RECIPEINFO", activity.recipeInfo);
        activity.startActivity(intent);
    }

}
