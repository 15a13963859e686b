/*
 * Opens the detail screen for a tapped recipe. When DeviceConfig.hasOvenType() is true it opens
 * DishDetailsActivity with extra "recipe_id"; otherwise it opens DeviceDishDetailActivity with
 * extra "ID".
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.devices.DeviceDishDetailActivity;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;

class DishTypeItemClickListener implements AdapterView.OnItemClickListener {
    final DishTypeActivity activity;

    DishTypeItemClickListener(DishTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        if (DeviceConfig.hasOvenType()) {
            intent.setClass(activity, DishDetailsActivity.class);
            // The list position is one ahead of the data index, so position 1 opens page.data item
            // 0.
            intent.putExtra("recipe_id", activity.page.data.get(position - 1).recipe.recipe_id);
        } else {
            intent.setClass(activity, DeviceDishDetailActivity.class);
            intent.putExtra("ID", activity.page.data.get(position - 1).recipe.recipe_id);
        }
        activity.startActivity(intent);
    }
}
