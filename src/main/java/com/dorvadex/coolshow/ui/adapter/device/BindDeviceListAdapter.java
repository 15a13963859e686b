/*
 * Shows bound devices as rows with an id, an IP and a localized type name, using BaseAdapter with
 * the view-holder pattern. getView inflates a row only when no recycled view is given. It keeps
 * the three TextViews in a ViewHolder stored as the view's tag, then fills them from the
 * BindListCell at that position.
 */
package com.dorvadex.coolshow.ui.adapter.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.business.BindListCell;

import java.util.ArrayList;

public class BindDeviceListAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater listContainer;
    /**
     * Held by reference, so changes to the caller's list appear once the adapter is notified of
     * them.
     */
    private ArrayList<BindListCell> deviceList;

    public BindDeviceListAdapter(Context context , ArrayList<BindListCell> dList){
        this.context = context;
        listContainer = LayoutInflater.from(context);
        deviceList = dList;
    }

    public class ViewHolder {
        public TextView bindItemDeviceId = null;
        public TextView bindItemDeviceType = null;
        public TextView bindItemDeviceIp = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A recycled row already carries its holder in the tag, so inflation and lookups happen
        // once per row view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = listContainer.inflate(R.layout.bind_equipment_list, null);
            viewHolder.bindItemDeviceId = (TextView) convertView.findViewById(R.id.tv_device_id);
            viewHolder.bindItemDeviceType = (TextView) convertView.findViewById(R.id.tv_device_type);
            viewHolder.bindItemDeviceIp = (TextView) convertView.findViewById(R.id.tv_device_ip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BindListCell tempDevice = deviceList.get(position);
        String tempId = tempDevice.getId();
        viewHolder.bindItemDeviceId.setText(tempId);
        viewHolder.bindItemDeviceIp.setText(tempDevice.getIp());
        // setText receives a string resource id here, so the type text follows the app's
        // localization.
        viewHolder.bindItemDeviceType.setText(formatDeviceTypeName(tempDevice.getDeviceType()));

        return convertView;
    }

    /**
     * Maps the raw type string to a string resource id. For example, "oven" gives R.string.oven
     * and "fan" falls through to R.string.unknow_type. origType must be non-null, since equals is
     * called on it.
     */
    private int formatDeviceTypeName(String origType) {
        return origType.equals("aircon") ? R.string.air_condition :
                origType.equals("purify") ? R.string.air_purifier :
                        origType.equals("dehumidifier") ? R.string.dehumidifier :
                                origType.equals("hotfan") ? R.string.horfan :
                                        origType.equals("smartbox") ? R.string.smartbox :
                                                origType.equals("stove") ? R.string.fotile_stove :
                                                        origType.equals("oven") ? R.string.oven : R.string.unknow_type;
    }


    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public BindListCell getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
}
