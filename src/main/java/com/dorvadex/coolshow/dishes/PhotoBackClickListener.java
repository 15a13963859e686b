/*
 * Click listener that closes the RecipePhotoAcitivity it was created with whenever its view is
 * clicked.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

class PhotoBackClickListener implements View.OnClickListener {
    final RecipePhotoAcitivity activity;

    PhotoBackClickListener(RecipePhotoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
