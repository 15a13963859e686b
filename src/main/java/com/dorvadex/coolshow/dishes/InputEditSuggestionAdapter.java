/*
 * Binds each string in InputEditTextActivity's suggestionItems to a row and hides the divider on
 * the last row.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class InputEditSuggestionAdapter extends BaseListAdapter<String> {

    final InputEditTextActivity activity ;

    InputEditSuggestionAdapter(InputEditTextActivity activity, Context context, int layoutId, List<String> dataList){
        super(context,layoutId,dataList);
        this.activity =activity;
    }

    @Override
    protected void convert(ListViewHolder holder, String suggestion, int position) {
        holder.setText(R.id.filter_name, suggestion);
        // The last index is read from the activity's list, so this adapter must show that same
        // list. With the 8 suggestions WeightInputWatcher builds, only row 7 loses its divider.
        holder.setVisibility(R.id.divider,position==activity.suggestionItems.size()-1?View.GONE:View.VISIBLE);
    }
}
