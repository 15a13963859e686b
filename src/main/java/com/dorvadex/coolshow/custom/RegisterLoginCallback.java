/*
 * Handles the user info returned after registration. An error message is stored on the screen, and
 * the progress dialog is cancelled. Otherwise, the returned user becomes the current user and the
 * bound device list is requested. If that user is not null, it is also saved locally, credentials
 * go to preferences, a push tag is set from its id, and CDN info is fetched.
 */
package com.dorvadex.coolshow.custom;

import com.baidu.android.pushservice.PushManager;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.baidu.PushUtils;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.helper.ResponseCallback;

class RegisterLoginCallback extends ResponseCallback<DataBean<UserBean>>
{
    final RegisterInformationActivity activity;
    
    RegisterLoginCallback(final RegisterInformationActivity activity) {
        this.activity = activity;
    }
    
    public void loadBindDeviceList() {
        // With no current user, the fixed fallback id is sent in its place.
        final long ybaker_user_id = (BaseApplication.currentUser == null) ? 18866668804L : BaseApplication.currentUser.yb_user_id;
        // The device list reply is handled by RegisterDeviceListCallback, which is given this
        // callback.
        DeviceApi.getInstance().getDeviceList(new RegisterDeviceListCallback(this), ybaker_user_id, 0L, 0L, "searchBindDeviceList");
    }
    
    @SuppressWarnings("unchecked")
	public void onUserInfoResult(final DataBean<UserBean> result) {
        // A non-null error message counts as failure, whatever the result flag says.
        if (result.error_mesg != null) {
            this.activity.message = result.error_mesg;
            this.activity.progressDialog.cancel();
            return;
        }
        // Replaces any earlier error, so a later cancel of the dialog shows the signing-in text.
        this.activity.message = this.activity.getString(R.string.user_signing_in);
        BaseApplication.currentUser = result.data;
        // The request goes out before the null check, so it also runs when the reply carried no
        // user, using the fallback id.
        this.loadBindDeviceList();
        if (BaseApplication.currentUser != null) {
            DatabaseHelper.getInstance().insertUser(BaseApplication.currentUser);
            // Stores the mobile from the registration form and the password the user typed, not
            // values from the reply.
            BaseApplication.putPreference("username", this.activity.registerInfo.userreginfo.mobile).putString("password", this.activity.password).commit();
            // The numeric user id is made a string and passed through splitComma to form the tag
            // list.
            PushManager.setTags(this.activity.getApplicationContext(), PushUtils.splitComma(BaseApplication.currentUser.yb_user_id + ""));
            // The CDN reply is handled by RegisterCdnCallback, which is given this callback.
            DeviceConfig.fetchCdnInfo(new RegisterCdnCallback(this));
        }
    }
    
    @Override
    public void onError(final Request request, final Exception e) {
        super.onError(request, e);
        // The base class handles the error first, and then the dialog is cancelled.
        this.activity.progressDialog.cancel();
    }
    
    @Override
    public void onSuccess(final DataBean<UserBean> result) {
        this.onUserInfoResult(result);
    }
}
