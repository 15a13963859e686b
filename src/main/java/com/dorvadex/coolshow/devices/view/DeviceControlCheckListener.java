/*
 * Reacts to the three radio buttons of a DeviceControlProgressView. It replaces the tip view's
 * text with a single space and puts one of three background drawables above it.
 */
package com.dorvadex.coolshow.devices.view;

import android.widget.CompoundButton;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

class DeviceControlCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeviceControlProgressView owner;

    DeviceControlCheckListener(DeviceControlProgressView owner_) {
        owner = owner_;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button that becomes checked updates the tip, so an unchecked event is ignored.
        // An id other than the three radios leaves the tip as it was.
        if (isChecked) {
            switch (buttonView.getId()) {
                // Each radio maps to its own drawable: left uses the plain one, mid uses _2 and
                // right uses _3.
                case R.id.left_radio:
                    owner.tipView.setText(" ");
                    owner.tipView.setCompoundDrawablesWithIntrinsicBounds(null, AppUtils.getDrawableRes(R.drawable.model_item_text_bg), null, null);
                    break;
                case R.id.mid_radio:
                    owner.tipView.setText(" ");
                    owner.tipView.setCompoundDrawablesWithIntrinsicBounds(null, AppUtils.getDrawableRes(R.drawable.model_item_text_bg_2), null, null);
                    break;
                case R.id.right_radio:
                    owner.tipView.setText(" ");
                    owner.tipView.setCompoundDrawablesWithIntrinsicBounds(null, AppUtils.getDrawableRes(R.drawable.model_item_text_bg_3), null, null);
                    break;
            }
        }
    }
}
