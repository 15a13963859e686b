package com.dorvadex.yibaker.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Keeps the caller's list by reference, so changes the caller makes to that list are what gets
 * shown.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected List<T> data;

    public BaseRecyclerAdapter(List<T> datas) {
        this.data = datas;
    }

    public abstract void onBindHolder(BaseRecyclerViewHolder viewHolder, final int position, List<T> data);

    public abstract View onCreateItemView(ViewGroup parent, final int viewType);

    /**
     * 简单封装下onCreateHolder
     *
     * @param itemView
     * @return BaseRecyclerViewHolder
     */
    public abstract BaseRecyclerViewHolder onCreateHolder(View itemView);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    /**
     * 创建ViewHolder
     * 如果有不同的ViewType，可在此添加
     */
    public BaseRecyclerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // onCreateHolder must return a BaseRecyclerViewHolder because onBindViewHolder casts every
        // holder to it.
        View itemView = onCreateItemView(parent, viewType);
        return onCreateHolder(itemView);
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseRecyclerViewHolder holder = (BaseRecyclerViewHolder) viewHolder;
        bindHolder(holder, position);
    }

    /**
     *
     * @param viewHolder 根据当前位置绑定ViewHolder
     * @param position
     */
    public void bindHolder(BaseRecyclerViewHolder viewHolder, int position) {
        // Passes the whole list along with the position; onBindHolder picks the item itself.
        onBindHolder(viewHolder, position, data);
    }

    /** The view type of the item at the position; 0 unless a subclass tells types apart. */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return data == null ? 0 : data.size();
    }

}
