package com.dorvadex.coolshow.custom;

import android.content.Context;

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
        holder.setText(2131427337, item);
        if (this.activity.typeNames.size() - 1 == position) {
            holder.setVisibility(2131427344, 4);
            return;
        }
        holder.setVisibility(2131427344, 0);
    }
}
