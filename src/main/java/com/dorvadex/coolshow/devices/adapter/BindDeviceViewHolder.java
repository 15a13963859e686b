/*
 * Shows one bound device as a row. createView inflates the row layout and keeps its views,
 * setDataFrom takes the bean at the holder's position from the adapter's list, and bindViews
 * writes the name, the type and a running or closed state.
 */
package com.dorvadex.coolshow.devices.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

import java.util.List;

class BindDeviceViewHolder extends BaseHolder<BindDeviceBean> {
    public TextView nameView;
    public TextView statusView;
    public ImageView iconView;
    public TextView typeView;
    public TextView extraView;

    final BindDeviceAdapter adapter;
    BindDeviceViewHolder(BindDeviceAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected View createView() {
        View view = AppUtils.inflateView(R.layout.device_bind_item);
        iconView = (ImageView)view.findViewById(R.id.iv_device);
        nameView = (TextView)view.findViewById(R.id.tv_device_name);
        statusView = (TextView)view.findViewById(R.id.status);
        typeView = (TextView)view.findViewById(R.id.type);
        extraView = (TextView)view.findViewById(R.id.extra);
        return view;
    }

    @Override
    public void setDataFrom( List<BindDeviceBean> list) {
        // Needs position to be set first; a position outside the list makes List.get throw.
        data = list.get(position);
    }

    @Override
    protected void bindViews() {
        // A device with an empty name is shown by its id.
        nameView.setText(StringUtils.isEmpty(data.device_name) ? data.device_id:data.device_name);
        typeView.setText(data.getDevice_type());
        // The extra line is hidden on every bind.
        extraView.setVisibility(View.GONE);
        // An empty ovenState or the value "7" both count as closed and get style 3. Any other
        // value counts as running, with style 2 for device_type 3 and style 1 for every other
        // type.
        if(StringUtils.isEmpty(data.ovenState) || "7".equals(data.ovenState)) {
            statusView.setText(R.string.bind_device_state_close);
            statusView.setBackgroundResource(R.drawable.dm_bind_device_bg_3);
            iconView.setImageResource(R.drawable.dm_bind_device_icon_3);
        } else {
            statusView.setText(R.string.bind_device_state_run);

            if(data.device_type == 3) {
                statusView.setBackgroundResource(R.drawable.dm_bind_device_bg_2);
                iconView.setImageResource(R.drawable.dm_bind_device_icon_2);
            } else {
                statusView.setBackgroundResource(R.drawable.dm_bind_device_bg_1);
                iconView.setImageResource(R.drawable.dm_bind_device_icon_1);
            }
        }
    }
}
