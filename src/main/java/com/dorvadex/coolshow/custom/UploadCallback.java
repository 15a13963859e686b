/*
 * Handles the reply to the avatar upload. A failure closes the loading dialog and toasts the
 * server's error message. A success stores the returned file path as the user's photo and goes on
 * to submit the user info.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.UploadResultBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class UploadCallback extends ResponseCallback<DataBean<UploadResultBean>> {

    final CustomDetailsEditActivity activity;

    UploadCallback(CustomDetailsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataBean<UploadResultBean> baseBean) {
        onUploadResult(baseBean);
    }

    public void onUploadResult(DataBean<UploadResultBean> baseBean) {
        if (!baseBean.isSuccess()) {
            activity.loadingDialog.dismiss();
            AppUtils.showToast(baseBean.error_mesg);
        } else {
            // The path is stored before submitUserInfo runs, so the submission sees the uploaded
            // file; the loading dialog stays open for that next step.
            activity.editingUser.photo = baseBean.data.file_path;
            activity.submitUserInfo();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.loadingDialog.dismiss();
        AppUtils.showToastFromRes(R.string.user_network_failure);
    }
}
