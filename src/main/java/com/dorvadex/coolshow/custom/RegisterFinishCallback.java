/*
 * Ends the registration flow by finishing LoginActivity once the CDN-info request returns, whether
 * it succeeds or fails. The response content is not read.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.devices.bean.CDNInfoBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;

class RegisterFinishCallback extends ResponseCallback<DataBean<CDNInfoBean>> {
    final RegisterCallback register;

    RegisterFinishCallback(RegisterCallback register) {
        this.register = register;
    }

    public void handleCdnInfo(DataBean<CDNInfoBean> bean) {
        register.activity.finish();
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        register.activity.finish();
    }

    @Override
    public void onSuccess(DataBean<CDNInfoBean> bean) {
        handleCdnInfo(bean);
    }
}
