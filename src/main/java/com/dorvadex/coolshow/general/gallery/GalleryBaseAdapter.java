/*
 * Base for list and grid adapters over a list of items that reuse row views through a holder
 * stored in each view's tag. getView creates a holder through createViewHolder only when no
 * recycled view is given, then calls bindViewHolder for every position. Subclasses therefore put
 * per-position data only in bindViewHolder.
 */
package com.dorvadex.coolshow.general.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/*
 *适配器
 */
abstract class GalleryBaseAdapter<VH extends GalleryViewHolder, T> extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    protected List<T> items;

    public GalleryBaseAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    public abstract VH createViewHolder(ViewGroup parent, int position);

    public abstract void bindViewHolder(VH holder, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are inserted or removed before it.
        return position;
    }

    protected Drawable tintDrawable(int color, int resId) {
        // mutate gives this drawable its own state, so the tint does not spread to other uses of
        // the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;

        if (convertView == null) {
            holder = createViewHolder(parent, position);
            holder.itemView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }

        bindViewHolder(holder, position);
        return holder.itemView;
    }

    public View inflateLayout(int resource, ViewGroup root) {
        // Passing false uses root only for layout parameters; the adapter view attaches the
        // returned view itself.
        return inflater.inflate(resource, root, false);
    }
}
