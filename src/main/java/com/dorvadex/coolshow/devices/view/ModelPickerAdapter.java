/*
 * Binds each ModelPickerItem's icon, title and subtitle into one row of the model picker list.
 */
package com.dorvadex.coolshow.devices.view;

import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class ModelPickerAdapter extends BaseListAdapter<ModelPickerItem> {
    final ModelPickerDialog dialog;
    ModelPickerAdapter(ModelPickerDialog dialog_, Context context, int resource, List<ModelPickerItem> data){
        super(context, resource, data);
        dialog = dialog_;
    }

    @Override
    protected void convert(ListViewHolder holder, ModelPickerItem item, int i) {
        holder.setImageResource(R.id.item_icon, item.iconResId)
                .setText(R.id.item_title, item.title)
                .setText(R.id.item_subtitle, item.subtitle);
        // Hides the divider on the last row only, judged by the dialog's items list, which is the
        // same list given to this adapter; with three items, row 2 has no line. Rows are recycled,
        // so the visible case must be set explicitly as well.
        if(dialog.items.size()-1 == i){
            holder.setVisibility(R.id.item_line, View.GONE);
        }else{
            holder.setVisibility(R.id.item_line, View.VISIBLE);
        }
    }
}
