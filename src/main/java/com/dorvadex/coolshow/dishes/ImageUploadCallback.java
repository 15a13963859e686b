/*
 * Receives the result of the step-photo upload started by StepActionListener. The send button is
 * enabled again in every outcome. A success passes the returned file path to activity.uploadWork
 * and leaves the loading dialog showing. A failed retcode or a network error dismisses the dialog
 * and shows a toast.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.dishes.bean.UploadResultBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ResultCodes;

/**
 * @Description: 图片上传回调
 * @FileName: com.dorvadex.coolshow.dishes.ImageUploadCallback.java
 * @Package com.dorvadex.coolshow.dishes
 */
class ImageUploadCallback extends ResponseCallback<DataBean<UploadResultBean>> {

    final StepActionListener parent;

    ImageUploadCallback(StepActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(DataBean<UploadResultBean> resultBean) {
        handleUploadResult(resultBean);
    }

    public void handleUploadResult(DataBean<UploadResultBean> result) {
        parent.activity.titleView.rightImageButton.setEnabled(true);
        // Any retcode other than ResultCodes.DEFAULT_VALUE counts as failure and shows the server's
        // message.
        if (!ResultCodes.DEFAULT_VALUE.equals(result.retcode)) {
            parent.activity.loadingDialog.dismiss();
            AppUtils.showToast(result.error_mesg);
        } else {
            parent.activity.uploadWork(result.data.file_path);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // The superclass handles the error first. After that, the dialog and button are restored
        // the same way as for a failed retcode, with a network-error toast instead of the server
        // message.
        super.onError(request, e);
        parent.activity.loadingDialog.dismiss();
        parent.activity.titleView.rightImageButton.setEnabled(true);
        AppUtils.showToastFromRes(R.string.network_error);
    }
}
