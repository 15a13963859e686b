/*
 * Blocks wheel touches while the panel is disabled: it consumes every event and shows a read-only
 * toast on each touch-down.
 */
package com.dorvadex.coolshow.devices.bake;

import android.view.MotionEvent;
import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

class ReadOnlyTouchListener implements View.OnTouchListener {
    final BakeParamsPanel panel;

    ReadOnlyTouchListener(BakeParamsPanel bakeParamsPanel) {
        panel = bakeParamsPanel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!panel.enabled) {
                    AppUtils.showToastFromRes(R.string.panel_read_only);
                }
                break;
        }
        // Returning false while enabled lets the wheel handle the touch and scroll normally.
        return !panel.enabled;
    }
}
