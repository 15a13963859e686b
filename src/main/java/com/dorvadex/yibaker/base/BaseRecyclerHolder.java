package com.dorvadex.yibaker.base;

import android.view.View;

/**
 * The BaseRecyclerViewHolder under the name some recycler lists use.
 */
public abstract class BaseRecyclerHolder extends BaseRecyclerViewHolder {

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }
}
