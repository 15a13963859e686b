/*
 * Adapter over a DropdownMenuPopup's items list that draws each row as a title and an icon. Rows
 * are inflated once and then reused through a PopupItemHolder kept in the view's tag.
 */
package com.dorvadex.coolshow.general.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.business.PopwindowItem;

class PopupItemAdapter extends BaseAdapter {

    final DropdownMenuPopup popwindow;

    PopupItemAdapter(DropdownMenuPopup popwindow) {
        this.popwindow = popwindow;
    }

    @Override
    public int getCount() {
        return this.popwindow.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.popwindow.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupItemHolder holder;
        View view = convertView;
        // Only a fresh row is inflated and has its subviews looked up. A recycled row brings its
        // holder in its tag, and the cast holds because every row was made in this branch.
        if (view == null) {
            holder = new PopupItemHolder();
            view = View.inflate(this.popwindow.context, R.layout.popup_menu_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.text_popMenu);
            holder.iconView = (ImageView) view.findViewById(R.id.image_popMenu);
            view.setTag(holder);
        } else {
            holder = (PopupItemHolder) view.getTag();
        }
        // Read fresh on each call, so items added to the popup show once the list asks again.
        PopwindowItem item = this.popwindow.items.get(position);
        holder.titleView.setText(item.mTitle);
        holder.iconView.setImageDrawable(item.mDrawable);
        return view;
    }

}
