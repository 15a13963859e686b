/*
 * Runs after the login that follows registration. It closes the progress dialog and opens the main
 * screen whether the CDN info request succeeds or fails.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.devices.bean.CDNInfoBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;

class RegisterCdnCallback extends ResponseCallback<DataBean<CDNInfoBean>>
{
    final RegisterLoginCallback parent;
    
    RegisterCdnCallback(final RegisterLoginCallback parent) {
        this.parent = parent;
    }
    
    public void onCdnResult(final DataBean<CDNInfoBean> result) {
        this.parent.activity.progressDialog.cancel();
        // The result is never read. This screen is finished after the main screen starts, so back
        // does not return to registration.
        this.parent.activity.startActivity(new Intent(this.parent.activity, MainActivity.class));
        this.parent.activity.finish();
    }
    
    @Override
    public void onError(final Request request, final Exception e) {
        super.onError(request, e);
        this.parent.activity.progressDialog.cancel();
        this.parent.activity.startActivity(new Intent(this.parent.activity, MainActivity.class));
        this.parent.activity.finish();
    }
    
    @Override
    public void onSuccess(final DataBean<CDNInfoBean> result) {
        this.onCdnResult(result);
    }
}
