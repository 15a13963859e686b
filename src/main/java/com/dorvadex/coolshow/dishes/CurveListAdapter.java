/*
 * Binds a row of the curve chooser. The curve's JSON steps are parsed into CurveContent items, and
 * the row shows the curve name, the number of sections, the summed baking time in minutes and the
 * creation date as yyyy-MM-dd. The divider background is hidden on the last row of dataList.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CurveListAdapter extends BaseListAdapter<CurveBean> {
    final ChooseCurveActivity activity;

    public CurveListAdapter(ChooseCurveActivity activity, Context context, int resource, List list) {
        super(context, resource, list);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder viewHolder, CurveBean item, int position) {
        String curveJson = null;
        List<CurveContent> curve = null;
        int bakeTime = 0;
        try {
            // curve_content holds the steps as plain JSON, as devices' CurveEditListActivity uploads them.
            curveJson = item.curve_content;
        } catch (Exception ignore) {

        }
        // Parses with the type from CurveListAdapterTypeToken. A null result becomes an empty
        // list, so the row then shows zero sections and a time of 0.
        curve = StringUtils.fromJson(curveJson, new CurveListAdapterTypeToken(this));
        if (curve == null) {
            curve = new ArrayList<CurveContent>();
        }
        // Total baking time over all curve sections, in minutes
        for (CurveContent c : curve) {
            bakeTime += c.getBakeTimeByMin();
        }
        viewHolder.setText(R.id.crosier_name_id, item.curve_name);
        // section_count_info is a format string filled with the step count, so three steps put 3
        // into it.
        viewHolder.setText(R.id.section_count, String.format(AppUtils.getStringRes(R.string.section_count_info), curve.size()));
        viewHolder.setText(R.id.crosier_time, AppUtils.getStringRes(R.string.msg_cmn_time) + " " + bakeTime + AppUtils.getStringRes(R.string.msg_cmn_min));
        // getCreateTime is read as milliseconds since the epoch, which is what Date(long) expects.
        viewHolder.setText(R.id.create_time, StringUtils.formatDate(new Date(item.getCreateTime().longValue()), "yyyy-MM-dd"));
        if (position == this.dataList.size() - 1) {
            viewHolder.setVisibility(R.id.vbox_bg, View.INVISIBLE);
        } else {
            viewHolder.setVisibility(R.id.vbox_bg, View.VISIBLE);
        }
    }
}
