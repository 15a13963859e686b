/*
 * Keeps the temperature wheels together. Unless the mode is Bake_Up_Down or Bake_Hot_Wind, any
 * change moves tempWheel to the changed wheel's current item. Outside Tianzuo_Device it also moves
 * downTempWheel.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.devices.bean.CurveContent;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class CurveEditWheelSyncListener implements OnWheelChangedListener
{
    final CurveEditActivity activity;

    CurveEditWheelSyncListener(final CurveEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final WheelView wheel, final int position, final int value) {
        // In the two named modes the wheels move independently.
        if (this.activity.modelView.getNowType() != CurveContent.Bake_Up_Down && this.activity.modelView.getNowType() != CurveContent.Bake_Hot_Wind) {
            if (this.activity.deviceIdType != CurveContent.Tianzuo_Device) {
                this.activity.downTempWheel.setCurrentItem(wheel.getCurrentItem());
            }
            this.activity.tempWheel.setCurrentItem(wheel.getCurrentItem());
        }
    }
}
