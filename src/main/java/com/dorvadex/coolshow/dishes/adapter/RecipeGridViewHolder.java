/*
 * Caches the container, name label and image view for each of three recipe cells in one row, so
 * the views are looked up only once.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RecipeGridViewHolder {
    View cell1Container;

    TextView cell1Name;

    ImageView cell1Image;

    View cell2Container;

    TextView cell2Name;

    ImageView cell2Image;

    View cell3Container;

    TextView cell3Name;

    ImageView cell3Image;
}
