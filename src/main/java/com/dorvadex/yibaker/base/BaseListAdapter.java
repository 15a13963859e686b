/*
 * Adapts a list to an AdapterView through BaseHolder objects. getView reuses the holder tagged on
 * a recycled view or makes a new one through createViewHolder, sets its view type and position,
 * loads its item and calls bindViews. A recycled view whose tag is not a BaseHolder is returned
 * unchanged and not bound.
 */
package com.dorvadex.yibaker.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> data;

    public BaseListAdapter(Context context, List<T> datas) {

        this.context = context;
        this.data = datas;
    }

    /**
     * 简单封装下createViewHolder
     *
     * @param position 列表中的位置
     * @return BaseHolder
     */
    protected abstract BaseHolder<T> createViewHolder(int position);

    public void setData(List<T> data) {
        this.data = data;
    }

    public void clear() {
        // Empties the list in place, so any other holder of the same list sees it emptied too.
        if (data != null) {
            data.clear();
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null when there is no list or the position is past its end, e.g. position 3 of a
        // three-item list.
        if (data != null && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder = null;
        if (convertView != null && convertView.getTag() instanceof BaseHolder) {
            holder = (BaseHolder<T>) convertView.getTag();
        } else if (convertView == null) {
            holder = createViewHolder(position);
        }else{
            return convertView;
        }
        holder.setViewType(getItemViewType(position));
        holder.setPosition(position);
        holder.setDataFrom(data);
        if(holder == null || holder.getRootView() == null){
            throw new NullPointerException("DefaultAdapter  holder or holder.getmRootView() is null !");
        }else{
            holder.bindViews();
            return holder.getRootView();
        }
    }
}
