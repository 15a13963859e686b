/*
 * Caches one step row's four child views; DiyStepAdapter stores it as the view tag and reuses it
 * when the row is recycled.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DiyStepHolder {

    final DiyStepAdapter adapter;

    DiyStepHolder(DiyStepAdapter adapter) {
        this.adapter = adapter;
    }

    TextView indexView;
    TextView contentView;
    ImageView imageView;
    ImageView deleteView;

}
