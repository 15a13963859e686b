/*
 * Handles the avatar upload reply during registration. On success, the returned file path becomes
 * the user's photo and registration continues. A failed reply or a network error only closes the
 * progress dialog.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.dishes.bean.UploadResultBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;

class AvatarUploadCallback extends ResponseCallback<DataBean<UploadResultBean>>
{
    final RegisterInformationActivity activity;
    
    AvatarUploadCallback(final RegisterInformationActivity activity) {
        this.activity = activity;
    }
    
    @SuppressWarnings("unchecked")
	public void onUploadResult(final DataBean<UploadResultBean> result) {
        if (result.isSuccess()) {
            // The path is set before registerUser is called, so that call finds the photo in
            // registerInfo.
            this.activity.registerInfo.userinfo.photo = result.data.file_path;
            this.activity.registerUser();
            return;
        }
        // A rejected upload stops the flow here, and registerUser is not called.
        this.activity.progressDialog.cancel();
    }
    
    @Override
    public void onError(final Request request, final Exception e) {
        // The base class handles the error first, and then the dialog is closed.
        super.onError(request, e);
        this.activity.progressDialog.cancel();
    }
    
    @Override
    public void onSuccess(final DataBean<UploadResultBean> result) {
        this.onUploadResult(result);
    }
}
