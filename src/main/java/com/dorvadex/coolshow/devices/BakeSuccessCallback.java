/*
 * Receives the server's reply to the operation-log upload sent by BakeRunningTask. It checks
 * isSuccess, and neither outcome changes any activity state.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;

class BakeSuccessCallback extends ResponseCallback<BaseBean> {
    final BakeRunningTask runningTask;

    BakeSuccessCallback(BakeRunningTask runningTask) {
        this.runningTask = runningTask;
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if(bean.isSuccess()) {
            ;
        }

    }
}
