package com.dorvadex.coolshow.devices;

import com.dorvadex.yibaker.view.dialog.LoadingCallback;

class WaitForSdkListener implements LoadingCallback {
    final BakeControlActivity activity;

    WaitForSdkListener(BakeControlActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing needs doing once the wait ends.
     */
    @Override
    public void onFinish() {
    }

    // blocks until the activity has its IotSdk instance
    @Override
    public void doInBackground() {
        // Polls every 300 ms with no limit. An interrupt is printed and ends the wait; otherwise this
        // returns only once iotSdk is set.
        while(true) {
            try {
                Thread.sleep(300L);
                if (activity.iotSdk == null) {
                    continue;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }

            return;
        }
    }
}
