package com.dorvadex.yibaker.base;

import android.content.Context;

import java.util.List;

/**
 * A list adapter whose subclasses make their rows' holders in createViewHolder or getHolder, by
 * view type.
 */
public abstract class DefaultAdapter<T> extends BaseListAdapter<T> {
    public DefaultAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    protected BaseHolder<T> createViewHolder(int position) {
        return getHolder(getItemViewType(position));
    }

    protected BaseHolder<T> getHolder(int viewType) {
        return null;
    }
}
