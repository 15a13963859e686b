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
        CacheUtils.clearCache(this.parent.activity.getApplicationContext(), AppPaths.getCacheDir(), AppPaths.getTempDir());
        try {
            Thread.sleep(4000L);
        }
        catch (InterruptedException ex) {}
        this.parent.activity.runOnUiThread(new CacheClearUiUpdater(this));
    }
}
