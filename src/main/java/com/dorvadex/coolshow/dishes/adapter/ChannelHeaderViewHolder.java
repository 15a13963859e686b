/*
 * Caches the icon, expand arrow, title and divider views of a channel header row;
 * RecipeChannelAdapter stores it as the row's tag.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChannelHeaderViewHolder {
    public ImageView icon;

    public ImageView arrow;

    public TextView title;

    public View divider;

    final RecipeChannelAdapter owner;

    ChannelHeaderViewHolder(RecipeChannelAdapter owner) {
        this.owner = owner;
    }
}
