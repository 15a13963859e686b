/*
 * Handles the registration response from a third-party sign-in for LoginActivity. On success it
 * stores the new user as currentUser with the platform type from info, saves credentials, and
 * saves the user in the background. It also sets push tags, fetches CDN info through
 * RegisterFinishCallback (which closes the screen), posts the event, and starts the chat login.
 * Unlike LoginCallback, it does not fetch bound devices, and failures show the server's own
 * message.
 */
package com.dorvadex.coolshow.custom;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.baidu.PushUtils;
import com.dorvadex.coolshow.custom.bean.business.UserRegisterInfo;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

import de.greenrobot.event.EventBus;

class RegisterCallback extends ResponseCallback<DataBean<UserRegisterInfo>> {
    final LoginActivity activity;
    final UserRegisterInfo info;

    RegisterCallback(LoginActivity activity, UserRegisterInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public void handleRegister(DataBean<UserRegisterInfo> bean) {
        activity.hideLoading();
        if (!bean.isSuccess()) {
            AppUtils.showToast(bean.error_mesg);
        } else {
            // The stats event is recorded before currentUser is checked, so it fires even when
            // userinfo is null.
            StatService.onEvent(activity.getApplicationContext(), "login", "APP", 1);
            BaseApplication.currentUser = bean.data.userinfo;
            // With no userinfo nothing further runs: loading is hidden but the screen stays open.
            if (BaseApplication.currentUser != null) {
                // type is copied from the request info, because the response does not supply it
                // here.
                BaseApplication.currentUser.type = info.usertpinfo.type;
                // The saved credentials are the numeric user id as text and the password returned
                // by the server.
                activity.saveCredentials(BaseApplication.currentUser.yb_user_id + "", bean.data.userreginfo.passwd);
                activity.runInBackground(new SaveUserInfoTask(this));

                //设置百度云推送用户tag
                PushManager.setTags(activity.getApplicationContext(), PushUtils.splitComma(BaseApplication.currentUser.yb_user_id + ""));
                DeviceConfig.fetchCdnInfo(new RegisterFinishCallback(this));

                ResultBundle resultBundle = new ResultBundle();
                resultBundle.eventType = 91;
                EventBus.getDefault().post(resultBundle);
                // Skipped while a chat login is already pending, as marked by cancelled.
                if (!activity.cancelled) {
                    activity.loginEaseMob(BaseApplication.currentUser.nickname, BaseApplication.currentUser.photo);
                }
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
    public void onSuccess(DataBean<UserRegisterInfo> bean) {
        handleRegister(bean);
    }
}
