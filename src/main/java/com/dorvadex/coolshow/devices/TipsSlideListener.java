/*
 * Opens SlidePageActivity when an item is tapped, passing the activity's recipeDetails, the tapped
 * position as imagePosition, and type 0.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.dishes.SlidePageActivity;
import com.dorvadex.coolshow.dishes.view.OnItemClickListener;

class TipsSlideListener implements OnItemClickListener {
    final TipsAndStepsActivity activity;

    TipsSlideListener(TipsAndStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, SlidePageActivity.class);
        // recipeDetails goes in as an Intent extra, so its type must be one putExtra accepts, such
        // as Serializable or Parcelable.
        intent.putExtra("dishDetails", activity.recipeDetails);
        intent.putExtra("imagePosition", position);
        intent.putExtra("type", 0);
        activity.startActivity(intent);
    }
}
