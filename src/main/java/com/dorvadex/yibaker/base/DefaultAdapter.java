package com.dorvadex.yibaker.base;

import android.content.Context;

import java.util.List;

/**
 * A list adapter whose subclasses read their items as list (the same list as data) and make
 * their rows' holders in createViewHolder or getHolder, by view type.
 */
public abstract class DefaultAdapter<T> extends BaseListAdapter<T> {
    public List<T> list;

    public DefaultAdapter(Context context, List<T> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    public void setData(List<T> data) {
        super.setData(data);
        list = data;
    }

    @Override
    protected BaseHolder<T> createViewHolder(int position) {
        return getHolder(getItemViewType(position));
    }

    protected BaseHolder<T> getHolder(int viewType) {
        return null;
    }
}
