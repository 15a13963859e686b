/*
 * Handles the rename request for a newly bound device. Success copies the typed name into
 * bindDevice and leaves through onBackPressed; otherwise a toast is shown.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class NewBindNameCallback extends ResponseCallback<BaseBean> {
    final NewBindActivity activity;

    NewBindNameCallback(NewBindActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.collect_error_net);
    }

    @Override
    public void onSuccess(BaseBean response) {
        if (response.isSuccess()) {
            // The name is read from the input field again when the response arrives, not when the
            // request was sent.
            activity.bindDevice.device_name = activity.deviceNameInput.getText().toString();
            activity.onBackPressed();
        } else {
            AppUtils.showToastFromRes(R.string.delete_error);
        }
    }
}
