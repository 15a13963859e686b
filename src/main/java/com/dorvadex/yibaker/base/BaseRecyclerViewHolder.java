package com.dorvadex.yibaker.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Common type that BaseRecyclerAdapter casts every holder to when binding.
 */
public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder{

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
