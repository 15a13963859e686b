/*
 * Maps the checked bake-mode radio button to a panel on BakeControlActivity: control mode shows
 * panel 3, ceramic mode panel 1 and recipe mode panel 2.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import android.widget.RadioGroup;

import com.dorvadex.yibaker.util.AppUtils;

/** 切换烘焙模式 */
class BakeModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final BakeControlActivity activity;

    BakeModeCheckedListener(BakeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // While canControl is false, only a waiting toast is shown and no panel changes; the radio
        // selection is not reverted here.
        if (!activity.canControl()) {
            AppUtils.showToastFromRes(R.string.status_waiting);
        } else if (checkedId == R.id.mode_control_mode) {
            activity.showPanel(3);
        } else if (checkedId == R.id.mode_ceramic_mode) {
            activity.showPanel(1);
        } else if (checkedId == R.id.mode_recipe_mode) {
            activity.showPanel(2);
        }
    }
}
