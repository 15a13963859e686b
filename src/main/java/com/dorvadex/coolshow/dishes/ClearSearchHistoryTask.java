/*
 * Background task that removes the saved search history, stored under the key "SearchHistory",
 * through the shared DatabaseHelper instance.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.database.DatabaseHelper;

class ClearSearchHistoryTask implements Runnable {
    final ClearHistoryCallback clearCallback;
    ClearSearchHistoryTask(ClearHistoryCallback callback){this.clearCallback = callback;}

    @Override
    public void run() {
        DatabaseHelper.getInstance().deleteDetailJson("SearchHistory");
    }
}
