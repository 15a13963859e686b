/*
 * List adapter for the record-type choices. Each row shows its name, and the divider line is
 * hidden on the last row.
 */
package com.dorvadex.coolshow.custom;

import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class RecordTypeAdapter extends BaseListAdapter<String>
{
    final SelectRecordTypeActivity activity;
    
    RecordTypeAdapter(final SelectRecordTypeActivity activity, final Context context, final int resource, final List<String> datas) {
        super(context, resource, datas);
        this.activity = activity;
    }
    
    @Override
    protected void convert(final ListViewHolder holder, final String item, final int position) {
        holder.setText(R.id.item_name, item);
        // The last row is judged by the screen's typeNames size, not by this adapter's data: with
        // 4 names, position 3 hides the line. Every other row sets the line visible, so a row view
        // used earlier for the last position does not keep it hidden.
        if (this.activity.typeNames.size() - 1 == position) {
            holder.setVisibility(R.id.line, View.INVISIBLE);
            return;
        }
        holder.setVisibility(R.id.line, View.VISIBLE);
    }
}
