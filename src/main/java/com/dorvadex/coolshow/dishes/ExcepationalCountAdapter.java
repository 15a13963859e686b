/*
 * Renders each balance entry of ExcepationalActivity as a row with the coin balance, a price
 * input, its formatted value and a submit label. The label is wired to
 * ExcepationalEditClickListener. The input is wired to a PriceTextWatcher, which keeps the
 * activity's amount current as the user types.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class ExcepationalCountAdapter extends BaseListAdapter<Integer> {
    final ExcepationalActivity activity;

    ExcepationalCountAdapter(ExcepationalActivity activity, Context context, int layoutId, List<Integer> dataList){
        super(context,layoutId,dataList);
        this.activity =activity;
    }

    @Override
    protected void convert(ListViewHolder holder, Integer count, int position) {

        // A null count prints as 0 after the coin label and two spaces.
        holder.setText(R.id.user_balance, activity.getString(R.string.excepational_coin) + "  " + (count == null ? 0 : count.intValue())) ;
        TextView priceText = (TextView) holder.getView(R.id.reward_price);
        EditText priceEdit =(EditText) holder.getView(R.id.reward_price_edit);
        TextView priceValue =(TextView) holder.getView(R.id.reward_price_value);
        // A view holds one click listener, so the listener set here replaces the one from an
        // earlier bind.
        priceText.setOnClickListener(new ExcepationalEditClickListener(this,priceEdit));
        // Rows are recycled, so the watcher from the previous bind is kept in the EditText's tag
        // and removed first. Without this, every rebind would add one more watcher, and all of
        // them would fire on each keystroke.
        Object oldWatcher = priceEdit.getTag(R.id.reward_price_edit);
        if (oldWatcher instanceof TextWatcher) {
            priceEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        PriceTextWatcher watcher = new PriceTextWatcher(this,priceValue,priceEdit,priceText);
        priceEdit.addTextChangedListener(watcher);
        priceEdit.setTag(R.id.reward_price_edit, watcher);
    }
}
