/*
 * Mirrors a SeekBar onto a DeviceHorizontalProgressView. The title shows the value live, and
 * stopListener receives the final value only when the touch ends.
 */
package com.dorvadex.coolshow.devices.view;

import android.widget.SeekBar;

class DeviceProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DeviceHorizontalProgressView owner;

    DeviceProgressSeekListener(DeviceHorizontalProgressView owner_) {
        owner = owner_;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress counts from minValue; for example, minValue 30 and progress 20 show "50", and
        // the same sum is reported on release.
        owner.titleView.setText("" + (owner.minValue + progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (owner.stopListener != null) {
            owner.stopListener.onValueChanged(seekBar.getProgress() + owner.minValue);
        }
    }
}
