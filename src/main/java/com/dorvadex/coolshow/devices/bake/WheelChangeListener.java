/*
 * Keeps the upper and lower temperature wheels in step: when a registered wheel changes and the
 * model is neither Bake_Up_Down nor Bake_Hot_Wind, the lower wheel (outside Tianzuo_Device mode)
 * and the upper wheel move to the changed wheel's position.
 */
package com.dorvadex.coolshow.devices.bake;

import com.dorvadex.coolshow.devices.bean.CurveContent;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class WheelChangeListener implements OnWheelChangedListener {
    final BakeParamsPanel panel;

    WheelChangeListener(BakeParamsPanel bakeParamsPanel) {
        panel = bakeParamsPanel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // 类型不是2或4时，上下火滚轮跟着联动
        if (panel.modelView.getNowType() != CurveContent.Bake_Up_Down && panel.modelView.getNowType() != CurveContent.Bake_Hot_Wind) {
            if (panel.mode != CurveContent.Tianzuo_Device) {
                panel.downTempWheel.setCurrentItem(wheel.getCurrentItem());
            }
            panel.tempWheel.setCurrentItem(wheel.getCurrentItem());
        }
    }
}
