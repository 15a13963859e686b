/*
 * Passes a click on a recipe channel item to the adapter's callback, with the position, root view
 * and bean fixed when the item was bound. The callback itself is read from the adapter at click
 * time.
 */
package com.dorvadex.coolshow.devices.adapter;

import android.view.View;

import com.dorvadex.coolshow.dishes.bean.RecipeChannelBean;

class RecipeChannelClickListener implements View.OnClickListener {
    final RecipeChannelAdapter adapter;
    final int position;
    final RecipeChannelViewHolder holder;
    final RecipeChannelBean bean;

    RecipeChannelClickListener(RecipeChannelAdapter adapter,int position, RecipeChannelViewHolder holder, RecipeChannelBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position, holder.rootView, bean);
    }
}
