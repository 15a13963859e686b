/*
 * Holds the grid view of a channel's child row so RecipeChannelAdapter can reuse it through the
 * view tag.
 */
package com.dorvadex.coolshow.dishes.adapter;

import com.dorvadex.yibaker.view.MyGridView;

class ChannelGridViewHolder {
    public MyGridView recipeGrid;

    final RecipeChannelAdapter owner;

    ChannelGridViewHolder(RecipeChannelAdapter owner) {
        this.owner = owner;
    }
}
