/*
 * Fills each row of the operation history list from a DeviceOPLogBean: title, date, an icon chosen
 * by op_type, and a divider hidden on the last row.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import android.content.Context;

import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.devices.bean.DeviceOPLogBean;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.Date;
import java.util.List;

class OPHistoryAdapter extends BaseListAdapter<DeviceOPLogBean> {
    final OPHistoryActivity activity;


    public OPHistoryAdapter(OPHistoryActivity activity, Context context, int resId, List data) {
        super(context, resId, data);
        this.activity = activity;
    }


    @Override
    protected void convert(ListViewHolder holder, DeviceOPLogBean data, int position) {
        // For type 3 the stored name is replaced by one of two fixed mode labels, picked by
        // DeviceConfig.isFstOven(); this overwrites op_name in the list data itself.
        if (data.op_type == 3) {
            data.op_name = DeviceConfig.isFstOven() ? "功能设置模式" : "实时控制模式";
        }

        holder.setText(R.id.tv_title, data.op_name);
        holder.setText(R.id.tv_time, StringUtils.formatDate(new Date(data.op_time), "yyyy-MM-dd"));

        // Type 1 loads op_image from its URL, types 2 and 3 use bundled drawables, and any other
        // type sets no image.
        if (data.op_type == 1) {
            holder.setImageUrl(R.id.iv_avatar, data.op_image, 2);
        } else if (data.op_type == 2) {
            holder.setImageResource(R.id.iv_avatar, R.drawable.ic_curve_big);
        } else if (data.op_type == 3) {
            holder.setImageResource(R.id.iv_avatar, R.drawable.ic_direct);
        }

        // 最后一项隐藏分隔线
        if (position == dataList.size() - 1) {
            // 4 and 0 are View.INVISIBLE and View.VISIBLE; INVISIBLE keeps the divider's space in
            // the layout.
            holder.setVisibility(R.id.view_divider, 4);
        } else {
            holder.setVisibility(R.id.view_divider, 0);
        }
    }
}
