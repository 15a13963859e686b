/*
 * Inflates a row layout once and stores itself in the row's tag, so a recycled row hands back the
 * same holder through get. Each view is found by id on first use and cached for the row's
 * lifetime. Setters look the view up, cast it to the needed widget and return the holder so calls
 * can be chained.
 */
package com.dorvadex.yibaker.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.yibaker.util.ImageLoader;

/**
 * One row of a BaseListAdapter: the inflated row, its views found once by id, and setters by id.
 * setImageUrl loads through ImageLoader.displayImage; its int is its type (1 avatar, 2 picture,
 * 3 and 4 the URL as given).
 */
public class ListViewHolder {

    /**
     * Keyed by view id; SparseArray avoids boxing the int keys.
     */
    private final SparseArray<View> views = new SparseArray<View>();

    private final View convertView;

    private ListViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get recovers this holder when the list recycles the row.
        convertView.setTag(this);
    }

    /** The holder of a recycled row, or a new row. */
    public static ListViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled row must have come from this class; a row whose tag is not a ListViewHolder
        // makes the cast throw ClassCastException.
        return convertView == null ? new ListViewHolder(context, parent, layoutId) : (ListViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // An id missing from the layout caches null, so the next lookup searches again and the
            // caller's cast or call fails on null.
            views.put(viewId, view);
        }
        return (V) view;
    }

    public ListViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ListViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public ListViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ListViewHolder setVisible(int viewId, boolean visible) {
        // Hidden rows use GONE, so they take no space in the layout.
        return setVisibility(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public ListViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public ListViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ListViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public ListViewHolder setImageResource(int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
        return this;
    }

    public ListViewHolder setImageUrl(int viewId, String url, int type) {
        ImageLoader.displayImage(url, (ImageView) getView(viewId), type);
        return this;
    }
}
