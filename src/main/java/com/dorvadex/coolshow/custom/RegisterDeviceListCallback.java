/*
 * Runs after the login that follows registration and receives the list of bound devices. When the
 * retcode matches, it hands the list to a BindDeviceCacheTask on a new thread, so that work stays
 * off the callback's thread.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.ResultCodes;

class RegisterDeviceListCallback extends ResponseCallback<PageBean<BindDeviceBean>>
{
    final RegisterLoginCallback parent;
    
    RegisterDeviceListCallback(final RegisterLoginCallback parent) {
        this.parent = parent;
    }
    
    @SuppressWarnings("unchecked")
	public void onDeviceListResult(final PageBean<BindDeviceBean> result) {
        // Any other retcode drops the list, and it is neither cached nor reported to the user.
        if (ResultCodes.DEFAULT_VALUE.equals(result.retcode)) {
            new Thread(new BindDeviceCacheTask(this, result)).start();
        }
    }
    
    @Override
    public void onSuccess(final PageBean<BindDeviceBean> result) {
        this.onDeviceListResult(result);
    }
}
