/*
 * Handles taps on the loading placeholders, opening TianZhuoDishExpandListActivity with ID 998 for
 * FST ovens and 999 otherwise once the activity allows control.
 */
package com.dorvadex.coolshow.devices.bake;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.dishes.TianZhuoDishExpandListActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;

class MoreClickListener extends BaseClickCallback {
    final BakeControlPanel panel;

    MoreClickListener(BakeControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(int position, View view, Object item) {
        super.onItemClick(position, view, item);
        // The tapped position and item are ignored; without control only a toast is shown.
        if (!panel.activity.canControl()) {
            AppUtils.showToastFromRes(R.string.modify_temperature_hint);
        } else {
            Intent intent = new Intent(panel.activity, TianZhuoDishExpandListActivity.class);
            intent.putExtra("ID", DeviceConfig.isFstOven() ? 998 : 999);
            panel.activity.startActivity(intent);
        }
    }
}
