/*
 * Forwards a click on a device model item to the adapter's callback, passing the position, root
 * view and bean captured when the item was bound.
 */
package com.dorvadex.coolshow.devices.adapter;

import android.view.View;

import com.dorvadex.coolshow.devices.bean.DeviceModelBean;

class DeviceModelClickListener implements View.OnClickListener {
    final DeviceModelAdapter adapter;
    final int position;
    final DeviceModelViewHolder holder;
    final DeviceModelBean bean;

    DeviceModelClickListener(DeviceModelAdapter adapter,int position, DeviceModelViewHolder holder, DeviceModelBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        // The callback is read from the adapter at click time, not at bind time.
        adapter.listener.onItemClick(position, holder.rootView, bean);
    }
}
