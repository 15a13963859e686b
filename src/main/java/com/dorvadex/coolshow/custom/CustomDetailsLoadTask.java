/*
 * Runnable that loads the province list from the local database into the details edit screen.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.custom.data.DbManager;

class CustomDetailsLoadTask implements Runnable
{
    final CustomDetailsEditActivity activity;
    
    CustomDetailsLoadTask(final CustomDetailsEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        final DbManager dm = new DbManager(this.activity);
        dm.openDatabase();
        // The list is assigned straight to the screen's field, and nothing else is notified here.
        this.activity.provinces = dm.getProvinces();
    }
}
