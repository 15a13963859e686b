/*
 * Serves as the base adapter for the banner pager: it inflates a fixed pool of page views from one
 * layout up front and recycles them across an effectively unbounded page range. instantiateItem
 * maps a virtual position to a pool slot and a data index, and detaches the view from any earlier
 * parent. It then gives the view an AutoRollViewHolder and passes it to the subclass's bindView
 * with the matching item. destroyItem leaves views attached; a reused view is detached only when
 * it is instantiated again.
 */
package com.dorvadex.yibaker.view.autorollview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义广告栏PagerAdapter
 *
 * @param <T> adapter绑定的数据类型
 */
public abstract class AutoRollViewAdapter<T> extends PagerAdapter {

    Context context;

    List<T> data;

    int layoutId;

    List<View> views;

    public AutoRollViewAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
        views = new ArrayList<>();
        createViews();
    }

    private void createViews() {
        views.clear();
        if (data != null) {
            // Two items get two views each, so the pages on both sides of the current one differ.
            int count = data.size() == 2 ? 4 : data.size();
            for (int i = 0; i < count; i++) {
                View view = View.inflate(context, layoutId, null);
                views.add(view);
            }
        }
    }

    /**
     * 获取数据个数
     *
     * @return 数据个数
     */
    public final int getDataSize() {
        int size = 0;

        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }

        return size;
    }

    @Override
    public final int getCount() {
        // Without data the count is zero. With any other size than one, the count is
        // Integer.MAX_VALUE, so paging appears endless in both directions.
        return data == null ? 0 : (data.size() != 1 ? Integer.MAX_VALUE : 1);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = null;

        // With an empty list nothing is added and null is returned.
        if (data.size() == 0) { //数据集合为空的时候

        } else {
            // The position modulo the pool size picks the view. With 2 items the pool holds 4
            // views, so page 5 uses view 1, while its data index is 5 % 2 = 1.
            int viewPosition = position % views.size();

            if (viewPosition < 0) {
                viewPosition = views.size() + viewPosition;
            }

            position %= data.size();

            if (position < 0) {
                position = data.size() + position;
            }

            view = views.get(viewPosition);
            // A pooled view may still be attached from an earlier position, because destroyItem
            // does not remove it; it must be detached before being added again.
            ViewParent vp = view.getParent();

            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }

            // The holder is created once per pooled view and kept in its tag, so its cached child
            // lookups survive reuse.
            AutoRollViewHolder holder = (AutoRollViewHolder) view.getTag();

            if (holder == null) {
                holder = new AutoRollViewHolder(view);
                view.setTag(holder);
            }

            // After the modulo above, position is below data.size(), so this branch is taken only
            // for the last index and binds the same item the else branch would.
            if (position >= data.size() - 1) {
                bindView(holder, data.get(data.size() - 1));
            } else {
                bindView(holder, data.get(position));
            }

            container.addView(view);
        }

        return view;
    }

    /**
     * Views stay attached here; instantiateItem detaches them when their pool slot is reused.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Subclasses fill the page through the holder, using the data item for that position.
     */
    public abstract void bindView(AutoRollViewHolder holder, T t);
}
