/*
 * Base for list-item holders: a subclass builds its item view once and rebinds it for each
 * position. getRootView creates the view on its first call and tags it with the holder, which lets
 * BaseListAdapter find the holder again from a recycled view. setPosition must come before
 * setDataFrom, which reads the item at that position.
 */
package com.dorvadex.yibaker.base;

import android.view.View;

import java.util.List;

public abstract class BaseHolder<T> {
    protected View rootView;
    public T  data;
    protected int position;
    protected int viewType;

    /**
     * The view is made on the first getRootView(), once the subclass's fields (its adapter) are set.
     */
    public BaseHolder() {
    }

    public void setDataFrom(List<T> datas) {
        data = datas.get(position);
    }

    protected abstract View createView();


    protected abstract void bindViews();

    public View getRootView() {
        if (rootView == null) {
            rootView = createView();
            rootView.setTag(this);
        }
        return rootView;
    }
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
