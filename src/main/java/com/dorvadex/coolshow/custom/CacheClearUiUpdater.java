/*
 * Runs on the UI thread after a cache clear, closing the loading dialog and showing the cache size
 * as zero.
 */
package com.dorvadex.coolshow.custom;

class CacheClearUiUpdater implements Runnable
{
    final CacheClearWorker parent;
    
    CacheClearUiUpdater(final CacheClearWorker parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        // If the settings screen is already finishing, none of its dialog or views are touched.
        if (this.parent.parent.activity.isFinishing()) {
            return;
        }
        this.parent.parent.activity.loadingDialog.dismiss();
        this.parent.parent.activity.cacheSizeText.setText("0 KB");
    }
}
