/*
 * Renders one saved baking curve as a list row. It parses the curve's JSON steps through
 * CurveListAdapterContentToken, then shows the name, the step count and the total minutes summed
 * over the steps. It also shows the creation date and a divider that is hidden on the last row.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CurveListAdapter extends BaseListAdapter<CurveBean> {
    final CurveRecipeListActivity activity;

    public CurveListAdapter(CurveRecipeListActivity activity, Context context, int layoutId, List<CurveBean> items) {
        super(context, layoutId, items);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, CurveBean item, int position) {
        // curve_content holds the steps as JSON, as CurveEditListActivity uploads them; a null parse result becomes an empty list, so the row
        // shows zero steps and zero minutes.
        String json = null;
        try {
            json = item.curve_content;

        } catch (Exception e) {
            json = null;
        }

        List<CurveContent> contents = StringUtils.fromJson(json, new CurveListAdapterContentToken(this));
        if(contents == null) {
            contents = new ArrayList<CurveContent>();
        }

        // Total time is the sum of each step's getBakeTimeByMin; for example, steps of 10 and 25
        // minutes show 35.
        int totalMinutes = 0;
        for (CurveContent content : contents) {
            totalMinutes += content.getBakeTimeByMin();
        }

        // An empty name is replaced with a fixed default name and written back into the bean, so
        // the item keeps that name after this row is drawn.
        if (StringUtils.isEmpty(item.curve_name)) {
            item.curve_name = "\u81ea\u5b9a\u4e49\u66f2\u7ebf";
        }
        holder.setText(R.id.text_recipe_name, item.curve_name);

        // The step_value resource is a format string that takes the number of parsed steps, which
        // is 0 when parsing failed.
        String textSecond = String.format(AppUtils.getStringRes(R.string.step_value), contents.size());
        holder.setText(R.id.recipe_second_text, textSecond);
        String textThird =  AppUtils.getStringRes(R.string.durationMinute_name) + " " + Integer.valueOf(totalMinutes) + AppUtils.getStringRes(R.string.second_minute);
        holder.setText(R.id.recipe_third_text, textThird);

        // getCreateTime is treated as epoch milliseconds and shown as yyyy-MM-dd.
        String date = StringUtils.formatDate(new java.util.Date(item.getCreateTime()), "yyyy-MM-dd");
        holder.setText(R.id.text_recipe_other, date);
        // The last position hides its divider, and every other row sets it visible again because
        // row views are reused.
        if(position == dataList.size()-1){
            holder.setVisibility(R.id.divider_line, View.INVISIBLE);
        }else {
            holder.setVisibility(R.id.divider_line,View.VISIBLE);
        }
    }

}
