/*
 * Runnable that replaces the stored device list with the page's data: it clears the stored
 * devices, then saves page.data.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.database.DatabaseHelper;

class CacheDeviceListTask implements Runnable {
    final BindDeviceListCallback callback;
    final PageBean page;

    CacheDeviceListTask(BindDeviceListCallback callback, PageBean page) {
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void run() {
        // The delete runs before the save, so it cannot remove the rows the save adds.
        DatabaseHelper.getInstance().deleteDevices(null);
        DatabaseHelper.getInstance().saveDevices(page.data);
    }
}
