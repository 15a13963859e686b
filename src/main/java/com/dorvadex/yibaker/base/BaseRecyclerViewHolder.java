/*
 * Wraps one RecyclerView item and exposes its view to subclasses as rootView.
 */
package com.dorvadex.yibaker.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder{

    /** The item's view (itemView). */
    public View rootView;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }
}
