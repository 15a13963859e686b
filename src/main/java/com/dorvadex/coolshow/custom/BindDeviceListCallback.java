/*
 * Receives the bound-device page fetched after login. When its retcode equals
 * ResultCodes.DEFAULT_VALUE, it caches the device list on a new background thread through
 * CacheDeviceListTask.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.ResultCodes;

class BindDeviceListCallback extends ResponseCallback<PageBean<BindDeviceBean>> {
    final LoginCallback loginCallback;

    BindDeviceListCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Any other retcode leaves the stored devices as they were. The database work runs on its own
     * thread, not the calling one.
     */
    public void handleBindDevices(PageBean<BindDeviceBean> bean) {
        if (ResultCodes.DEFAULT_VALUE.equals(bean.retcode)) {
            new Thread(new CacheDeviceListTask(this, bean)).start();
        }
    }

    @Override
    public void onSuccess(PageBean<BindDeviceBean> bean) {
        handleBindDevices(bean);
    }
}
