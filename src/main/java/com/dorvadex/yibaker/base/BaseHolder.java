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
        setData(datas);
    }

    /**
     * Indexes by position, so setPosition must be called first.
     */
    public void setData(List<T> datas) {
        data = datas.get(position);
    }

    /** The row's view; a subclass makes it in createView or initView. */
    protected View createView() {
        return initView();
    }

    protected View initView() {
        return null;
    }

    /** Shows data in the row; a subclass does it in bindViews, bindData, bindView or refreshView. */
    protected void bindViews() {
        bindData();
    }

    protected void bindData() {
        bindView();
    }

    protected void bindView() {
        refreshView();
    }

    protected void refreshView() {
    }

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
