/*
 * Confirmation handler on the settings screen that starts clearing the cache once the user agrees.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class ClearCacheTask extends ConfirmCallback
{
    final SettingActivity activity;
    
    ClearCacheTask(final SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        // The dialog shown here is dismissed by CacheClearUiUpdater after the worker finishes.
        this.activity.loadingDialog.show();
        this.activity.runInBackground(new CacheClearWorker(this));
    }
}
