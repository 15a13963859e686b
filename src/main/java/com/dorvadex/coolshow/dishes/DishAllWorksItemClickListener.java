/*
 * Opens WorkInfoActivity for a tapped work, passing the activity's recipeInfo under
 * DISH_RECIPEINFO and the chosen work under ObjectData.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class DishAllWorksItemClickListener implements AdapterView.OnItemClickListener {
    final DishAllWorksActivity activity;

    DishAllWorksItemClickListener(DishAllWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: a tap at list position 3 sends workPage.data item 2.
        Intent intent = new Intent(this.activity, WorkInfoActivity.class);
        intent.putExtra("DISH_RECIPEINFO", this.activity.recipeInfo);
        // The list has a header row, so positions are shifted by one
        intent.putExtra("ObjectData", (Serializable)this.activity.workPage.data.get(position - 1));
        this.activity.startActivity(intent);
    }
}
