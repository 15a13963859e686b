/*
 * Holds the circle icon and name of one device model item, and sizes the item view when the holder
 * is created.
 */
package com.dorvadex.coolshow.devices.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseRecyclerViewHolder;
import com.dorvadex.yibaker.view.CircleView;

public class DeviceModelViewHolder extends BaseRecyclerViewHolder {
    public TextView nameView;
    public CircleView circleView;
    final DeviceModelAdapter adapter;
    public DeviceModelViewHolder(DeviceModelAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        circleView = (CircleView)view.findViewById(R.id.cv_one);
        nameView = (TextView)view.findViewById(R.id.tv_one);
        nameView.setGravity(Gravity.CENTER);
        circleView.setTensile(true);

        // The default width is the first deviceInfo entry divided by 5.5 and truncated, so 1080
        // gives 196. A nonzero adapter itemWidth replaces it, and the height matches the parent.
        int itemWidth = (int)(BaseApplication.deviceInfo[0] / 5.5);
        if(adapter.itemWidth != 0) {
            itemWidth = adapter.itemWidth;
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
