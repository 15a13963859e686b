/*
 * Handles the account login response for LoginActivity. Failures are mapped to a toast message. On
 * success it stores the user in BaseApplication.currentUser, records a stats event, sets push tags
 * to the user id, saves the credentials, saves the user in the background, and fetches bound
 * devices (BindDeviceListCallback) and CDN info (CdnInfoCallback, which closes the screen). It
 * then posts a ResultBundle event and starts the chat login unless one is already pending. The
 * user and password fields hold what was typed; they feed the saved credentials and SaveUserTask.
 */
package com.dorvadex.coolshow.custom;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.baidu.PushUtils;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

import de.greenrobot.event.EventBus;

class LoginCallback extends ResponseCallback<DataBean<UserBean>> {
    final LoginActivity activity;
    final UserBean user;
    final String password;

    LoginCallback(LoginActivity activity, UserBean user, String password) {
        this.activity = activity;
        this.user = user;
        this.password = password;
    }

    public void searchBindDevices() {
        // Reads currentUser at call time. handleLogin sets it just before calling this method, so
        // the fixed fallback id is only sent when currentUser is null.
        DeviceApi.getInstance().getDeviceList(new BindDeviceListCallback(this), BaseApplication.currentUser == null ? 18866668804l : BaseApplication.currentUser.yb_user_id, 0l, 0l, "searchBindDeviceList");
    }

    public void handleLogin(DataBean<UserBean> bean) {
        activity.hideLoading();
        // Retcode 2013 gives the login-failure text. Any other failure, including a null retcode,
        // gives the unknown-error text. Either way the server's error_mesg is replaced before the
        // toast.
        if (!bean.isSuccess()) {
            if (bean.retcode != null && 2013 == bean.retcode)
                bean.error_mesg = AppUtils.getStringRes(R.string.login_fail_hint);
            else
                bean.error_mesg = AppUtils.getStringRes(R.string.unknown_error_hint);
            AppUtils.showToast(bean.error_mesg);
        } else {
            // currentUser must be set before the steps below, because SaveUserTask,
            // searchBindDevices and the push tag all read it.
            BaseApplication.currentUser = bean.data;
            if (BaseApplication.currentUser != null) {
                StatService.onEvent(activity.getApplicationContext(), "login", "APP", 1);
                // The id becomes a string by prefixing "", so id 42 gives the tag input "42".
                PushManager.setTags(activity.getApplicationContext(), PushUtils.splitComma("" + BaseApplication.currentUser.yb_user_id));
                activity.saveCredentials(user.mobile, password);
                activity.runInBackground(new SaveUserTask(this));
                searchBindDevices();
                DeviceConfig.fetchCdnInfo(new CdnInfoCallback(this));
                ResultBundle resultBundle = new ResultBundle();
                // Event type 91 is posted on the EventBus for its subscribers. RegisterCallback
                // posts the same value after registration.
                resultBundle.eventType = 91;
                EventBus.getDefault().post(resultBundle);
                // HuanxinLoginCallback sets cancelled while a chat login is pending, so this check
                // avoids starting a second one.
                if (!activity.cancelled) {
                    activity.loginEaseMob(BaseApplication.currentUser.nickname, BaseApplication.currentUser.photo);
                }
            } else {
                // A successful response with no user data is treated as a failed login, and
                // currentUser is cleared.
                AppUtils.showToastFromRes(R.string.login_fail_hint);
                BaseApplication.currentUser = null;
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.hideLoading();
        AppUtils.showToastFromRes(R.string.network_error_hint);
    }

    @Override
    public void onSuccess(DataBean<UserBean> bean) {
        handleLogin(bean);
    }
}
