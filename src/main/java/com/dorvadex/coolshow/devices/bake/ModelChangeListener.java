/*
 * Reacts to a model selection by rebuilding the panel's wheel value arrays and adapters from the
 * values array, then moving the wheels to the model's defaults. The meaning of each values entry
 * depends on the device mode.
 */
package com.dorvadex.coolshow.devices.bake;

import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.devices.view.DeviceSelectListener;

class ModelChangeListener implements DeviceSelectListener {
    final BakeParamsPanel panel;

    ModelChangeListener(BakeParamsPanel bakeParamsPanel) {
        panel = bakeParamsPanel;
    }

    @Override
    public void onDeviceValues(int modelType, int mode, int[] values) {
        // In Tianzuo_Device mode, values holds the minimum, maximum and default temperature, then
        // the minimum, maximum and default time. Steam uses 5-degree steps and the other models
        // use 10. For example, 100 to 200 in steps of 10 gives 11 entries, and a default of 150
        // gives index 5.
        if (mode == CurveContent.Tianzuo_Device) {
            int defaultTempIndex;
            if (CurveContent.Tianzuo_Bake_Steam == modelType) {
                int tempRange = (values[1] - values[0]) / 5 + 1;
                panel.tempValues = new String[tempRange];
                int tempValue = values[0];
                for (int index = 0; index < tempRange; index++) {
                    panel.tempValues[index] = "" + tempValue;
                    tempValue += 5;
                }
                defaultTempIndex = (values[2] - values[0]) / 5;
            } else {
                int tempRange = (values[1] - values[0]) / 10 + 1;
                panel.tempValues = new String[tempRange];
                int tempValue = values[0];
                for (int index = 0; index < tempRange; index++) {
                    panel.tempValues[index] = "" + tempValue;
                    tempValue += 10;
                }
                defaultTempIndex = (values[2] - values[0]) / 10;
            }
            // Times step by 1; for example, 1 to 60 gives 60 entries, and a default of 30 gives
            // index 29.
            panel.timeValues = new String[values[4] - values[3] + 1];
            for (int timeValue = values[3]; timeValue <= values[4]; timeValue++) {
                panel.timeValues[timeValue - values[3]] = "" + timeValue;
            }
            panel.tempWheel.setViewAdapter(new kankan.wheel.widget.a.c_2<>(panel.activityRef.get(), panel.tempValues, 6));
            panel.timeWheel.setViewAdapter(new kankan.wheel.widget.a.c_2<>(panel.activityRef.get(), panel.timeValues, 6));
            int defaultTimeIndex = values[5] - values[3];
            // The lower position 0 is ignored here because setWheelPositions skips that wheel in
            // this mode.
            panel.setWheelPositions(defaultTempIndex, 0, defaultTimeIndex);
        } else {
            // In the other mode, values holds the minimum and maximum temperature, the default
            // upper and lower temperatures, then the default time in minutes. Temperatures step by
            // 1, and the lower wheel shares tempValues.
            panel.tempValues = new String[values[1] - values[0] + 1];
            for (int i = values[0]; i <= values[1]; i++) {
                panel.tempValues[i - values[0]] = "" + i;
            }
            panel.tempWheel.setViewAdapter(new kankan.wheel.widget.a.c_2<>(panel.activityRef.get(), panel.tempValues, 6));
            panel.downTempWheel.setViewAdapter(new kankan.wheel.widget.a.c_2<>(panel.activityRef.get(), panel.tempValues, 6));
            // timeValues is not rebuilt here, so it keeps the 1 to 120 array from setupWheels and
            // a time of values[4] minutes sits at index values[4] - 1.
            panel.timeWheel.setViewAdapter(new kankan.wheel.widget.a.c_2<>(panel.activityRef.get(), panel.timeValues, 6));
            panel.setWheelPositions(values[2] - values[0], values[3] - values[0], values[4] - 1);
        }
    }
}
