/*
 * Handles taps on the model items of a DeviceCheckModelView. When the view allows selection, it
 * passes a newly chosen position to selectModel; otherwise it shows a toast saying the model can't
 * be selected.
 */
package com.dorvadex.coolshow.devices.view;

import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.bean.DeviceModelBean;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;

class DeviceCheckItemClickListener extends BaseClickCallback {
    final DeviceCheckModelView owner;

    DeviceCheckItemClickListener(DeviceCheckModelView owner_) {
        owner = owner_;
    }

    @Override
    public void onItemClick(int position, View view, Object data) {
        // The selectable flag lets one tap through even when the view is not clickable, and any
        // accepted tap clears it. Tapping the position that is already selected does nothing, and
        // data that is not a DeviceModelBean is passed as null.
        if (owner.isClickable() || owner.selectable) {
            owner.selectable = false;
            if (position != owner.selectedIndex) {
                if (data instanceof DeviceModelBean) {
                    owner.selectModel(position, (DeviceModelBean) data);
                } else {
                    owner.selectModel(position, null);
                }
            }
        } else {
            AppUtils.showToastFromRes(R.string.can_not_select_model);
        }
    }
}
