/*
 * Background loop that sends message 10 to the owner's poller every 500 ms for as long as
 * DeviceConfig.isFstOven() returns true.
 */
package com.dorvadex.coolshow.devices.view;

import android.os.Handler;

import com.dorvadex.coolshow.devices.bake.DeviceConfig;

class DeviceModelStateTask implements Runnable {
    final DeviceModelStateView owner;

    DeviceModelStateTask(DeviceModelStateView owner_) {
        owner = owner_;
    }

    @Override
    public void run() {
        while (DeviceConfig.isFstOven()) {
            // poller is read fresh on each pass, so the view stops this loop by setting it to
            // null. An interrupt only logs, and the loop goes on.
            Handler poller = owner.poller;
            if (poller != null) {
                poller.sendEmptyMessage(10);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }
    }
}
