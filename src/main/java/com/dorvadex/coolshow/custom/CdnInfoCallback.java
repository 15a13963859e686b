/*
 * Closes the login screen once the CDN-info request made by LoginCallback returns. Success and
 * error take the same steps, and the returned bean is not read. The steps are: hide the loading
 * view, show the login-success toast, step back once if the password login view is active, then
 * finish the activity.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.devices.bean.CDNInfoBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class CdnInfoCallback extends ResponseCallback<DataBean<CDNInfoBean>> {
    final LoginCallback login;

    CdnInfoCallback(LoginCallback login) {
        this.login = login;
    }

    public void handleCdnInfo(DataBean<CDNInfoBean> bean) {
        login.activity.hideLoading();
        AppUtils.showToastFromRes(R.string.login_success_hint);
        // When passwordLogin is set, the activity's back handling runs before finish.
        if (login.activity.passwordLogin) {
            login.activity.onBackPressed();
        }
        login.activity.finish();
    }

    @Override
    public void onError(Request request, Exception e) {
        login.activity.hideLoading();
        AppUtils.showToastFromRes(R.string.login_success_hint);
        if (login.activity.passwordLogin) {
            login.activity.onBackPressed();
        }
        login.activity.finish();
    }

    @Override
    public void onSuccess(DataBean<CDNInfoBean> bean) {
        handleCdnInfo(bean);
    }
}
