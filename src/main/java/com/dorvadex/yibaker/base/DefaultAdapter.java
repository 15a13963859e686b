package com.dorvadex.yibaker.base;

import android.content.Context;

import java.util.List;

/**
 * The holder-style BaseListAdapter under the name some lists use: the list is also held as
 * {@code list}, and the holder comes from createViewHolder or, by view type, getHolder.
 */
public abstract class DefaultAdapter<T> extends BaseListAdapter<T> {

    protected List<T> list;

    public DefaultAdapter(Context context, List<T> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    protected BaseHolder<T> createViewHolder(int position) {
        return getHolder(getItemViewType(position));
    }

    protected BaseHolder<T> getHolder(int viewType) {
        return null;
    }
}
