/*
 * Polls every 500 ms while the loading dialog is showing. When the poll count runs out, it
 * dismisses the dialog and shows a timeout toast.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

class DialogWaitTask implements Runnable {
    final BakeControlActivity activity;

    DialogWaitTask(BakeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Post-increment: from an initStep of 0, the body runs 31 times, about 15.5 s, before the
        // test fails.
        while(activity.initStep++ <= 30) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                // An interrupt is ignored, and polling continues.
                ;
            }

            if(!activity.loadingDialog.isShowing()) {
                break;
            }
        }

        // initStep is past 31 only when the wait ran out, and then it is 32.
        if(activity.initStep > 31) {
            if(activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }

            AppUtils.showToastFromRes(R.string.tip_loading_timeout);
        }

    }
}
