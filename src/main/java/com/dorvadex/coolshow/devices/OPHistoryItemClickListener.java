/*
 * Returns the tapped history entry's op_type and op_id to the calling screen with result code
 * 2000, then closes the history screen.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.devices.bean.DeviceOPLogBean;

class OPHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final OPHistoryActivity activity;


    OPHistoryItemClickListener(OPHistoryActivity activity) {
        this.activity = activity;
    }


    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored and the rest are shifted by one, so position 1 reads pageData.data
        // index 0.
        if (position != 0) {
            DeviceOPLogBean data = activity.pageData.data.get(position - 1);
            Intent intent = new Intent();
            intent.putExtra("type", data.op_type);
            intent.putExtra("ID", data.op_id);
            activity.setResult(2000, intent);
            activity.finish();
        }
    }
}
