/*
 * Background half of clearing the cache. It empties the cache and temp directories, waits, then
 * posts the UI update back to the main thread.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.util.AppPaths;
import com.dorvadex.yibaker.util.CacheUtils;

class CacheClearWorker implements Runnable
{
    final ClearCacheTask parent;
    
    CacheClearWorker(final ClearCacheTask parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        CacheUtils.clearAll(this.parent.activity.getApplicationContext(), AppPaths.getCachePath(), AppPaths.getDirPath("temp"));
        try {
            // Keeps the loading dialog up for four seconds. An interrupt only cuts the wait short.
            Thread.sleep(4000L);
        }
        catch (InterruptedException ex) {}
        // Views may only be changed on the UI thread, hence runOnUiThread.
        this.parent.activity.runOnUiThread(new CacheClearUiUpdater(this));
    }
}
