/*
 * Handles the reply to the registration form. The progress dialog closes in every case. On failure
 * the error text is kept on the activity, and on success a Baidu statistics event is logged, a
 * toast confirms and login starts.
 */
package com.dorvadex.coolshow.custom;

import com.baidu.mobstat.StatService;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class RegisterSubmitCallback extends ResponseCallback<BaseBean>
{
    final RegisterInformationActivity activity;
    
    RegisterSubmitCallback(final RegisterInformationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(final Request request, final Exception e) {
        super.onError(request, e);
        this.activity.progressDialog.cancel();
    }
    
    @Override
    public void onSuccess(final BaseBean result) {
        this.activity.progressDialog.cancel();
        if (!result.isSuccess()) {
            // The null check comes first because comparing a null boxed retcode with 2031 would
            // unbox it and throw. Code 2031 swaps the server text for the avatar-needed message
            // and flips isUploading.
            if (result.retcode != null && 2031 == result.retcode) {
                this.activity.isUploading = !this.activity.isUploading;
                result.error_mesg = AppUtils.getStringRes(R.string.user_avatar_needed);
            }
            // On failure the text is only stored on the activity; nothing is shown from here.
            this.activity.message = result.error_mesg;
            return;
        }
        StatService.onEvent(this.activity.getApplicationContext(), "register", "APP", 1);
        AppUtils.showToastFromRes(R.string.user_register_success);
        this.activity.login();
    }
}
