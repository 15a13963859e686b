/*
 * Fills CurveEditActivity's wheels from the value ranges a device reports, then sets the starting
 * positions through setWheelPositions. Tianzuo_Device gets a fresh time list as well. Other models
 * use one-degree steps, share a single temperature list between the up and down wheels, and keep
 * the existing timeValues.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.devices.view.DeviceSelectListener;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

class CurveEditRangeListener implements DeviceSelectListener {
    final CurveEditActivity activity;

    CurveEditRangeListener(final CurveEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceValues(final int device_id, final int model, final int[] values) {
        // model 32: temperatures step by 5 and the time wheel gets its own range
        if (model == CurveContent.Tianzuo_Device) {
            // values holds the temperature minimum, maximum and starting value at indexes 0 to 2,
            // and the time counterparts at 3 to 5. For example, 50 to 230 gives 1 + 180 / 5 = 37
            // entries: 50, 55, up to 230.
            final String[] temps = new String[1 + (values[1] - values[0]) / 5];
            final String[] times = new String[values[4] - values[3] + 1];
            
            for (int cursor = values[0], index = 0; index < temps.length; cursor += 5, index++) {
                temps[index] = "" + cursor;
            }
            for (int cursor = values[3], index = 0; cursor <= values[4]; cursor++, index++) {
                times[index] = "" + cursor;
            }
            
            this.activity.tempValues = temps;
            this.activity.timeValues = times;
            this.activity.tempWheel.setViewAdapter(new ArrayWheelAdapter<String>(this.activity, temps));
            this.activity.timeWheel.setViewAdapter(new ArrayWheelAdapter<String>(this.activity, times));
            // Positions are offsets from each minimum. For example, a starting temperature of 180
            // with a minimum of 50 selects index 26.
            this.activity.setWheelPositions((values[2] - values[0]) / 5, 0, values[5] - values[3]);
            return;
        }
        final String[] vs = new String[1 + (values[1] - values[0]) / 1];
        for (int cursor = values[0], index = 0; cursor <= values[1]; cursor++, index++) {
            vs[index] = "" + cursor;
        }
        
        this.activity.tempValues = vs;
        this.activity.tempWheel.setViewAdapter(new ArrayWheelAdapter<String>(this.activity, vs));
        this.activity.downTempWheel.setViewAdapter(new ArrayWheelAdapter<String>(this.activity, vs));
        this.activity.timeWheel.setViewAdapter(new ArrayWheelAdapter<String>(this.activity, this.activity.timeValues));
        // Here values[3] is a second temperature measured from values[0], and values[4] - 1
        // indexes timeValues, so a value of 1 selects its first entry.
        this.activity.setWheelPositions(values[2] - values[0], values[3] - values[0], values[4] - 1);
    }
}
