/*
 * Reports the backend bind result to NewBindHandler. Success posts 16. A network error posts 15 to
 * try again.
 */
package com.dorvadex.coolshow.devices;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.LogUtils;

class NewBindBindCallback extends ResponseCallback<BaseBean> {
    final NewBindHandler handler;

    NewBindBindCallback(NewBindHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        handler.sendEmptyMessage(15);
    }

    @Override
    public void onSuccess(BaseBean response) {
        if (response.isSuccess()) {
            LogUtils.debug("NewBindActivity", "-------绑定成功-------");
            handler.sendEmptyMessage(16);
        } else {
            // Setting the count to 5 makes the next step 15 fail its retryCount++ < 3 test at
            // once, so a rejected bind ends with 17 instead of retrying.
            handler.activity.retryCount = 5;
            handler.sendEmptyMessage(15);
            LogUtils.debug("NewBindActivity", "-------绑定Success失败-------");
        }
    }
}
