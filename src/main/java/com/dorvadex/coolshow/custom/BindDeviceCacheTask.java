/*
 * Background task that replaces the locally stored devices with the devices from a fetched page.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.database.DatabaseHelper;

class BindDeviceCacheTask implements Runnable
{
    final RegisterDeviceListCallback parent;
    final PageBean bean;
    
    BindDeviceCacheTask(final RegisterDeviceListCallback parent, final PageBean bean) {
        this.parent = parent;
        this.bean = bean;
    }
    
    @Override
    public void run() {
        // The delete runs before the save, so the page's devices are written after the old entries
        // are removed.
        DatabaseHelper.getInstance().deleteDevices(null);
        DatabaseHelper.getInstance().saveDevices(this.bean.data);
    }
}
