/*
 * Handles the server's answer to a code check. That answer decides between two flows: when the
 * activity has no shop name it carries the verified number into registration. Otherwise it starts
 * a bind-mobile request whose result BindMobileCallback handles. The progress dialog stays up in
 * the bind flow until that second callback hides it.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.business.UserRegisterInfo;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

/**
 * 验证码校验的请求结果回调类
 */
class MobileCodeVerifyCallback extends ResponseCallback<BaseBean> {
    final MobileCodeActivity activity;

    MobileCodeVerifyCallback(MobileCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.hideProgress();
        AppUtils.showToastFromRes(R.string.user_network_failure);
    }

    @Override
    public void onSuccess(BaseBean response) {
        // When handleError reports true, only the dialog is dismissed and no step follows.
        if (activity.handleError(response)) {
            activity.hideProgress();
        } else {
            // An empty shopName selects the registration path; a non-empty one binds the number to
            // the logged-in user.
            if (StringUtils.isEmpty(activity.shopName)) {
                //验证成功，进行下一步
                activity.hideProgress();
                // Created on demand so the verified mobile always has somewhere to go.
                if (activity.registerInfo.userreginfo == null) {
                    activity.registerInfo.userreginfo = new UserBean();
                }
                activity.registerInfo.userreginfo.mobile = activity.mobile;
                // The number moves from registerInfo.mobile into userreginfo.mobile, so only the
                // nested copy reaches SetPasswordActivity.
                activity.registerInfo.mobile = null;
                Intent intent = new Intent(activity, SetPasswordActivity.class);
                intent.putExtra("MobileType", activity.mobileType);
                intent.putExtra("ObjectData", activity.registerInfo);
                activity.startActivity(intent);
            } else {
                //修改或设置手机号码，进行下一步
                UserRegisterInfo info = new UserRegisterInfo();
                // A fresh request object, independent of registerInfo, carrying the code, the
                // number and the current user's id.
                info.check_code = activity.checkCode;
                info.userreginfo = new UserBean();
                info.userreginfo.mobile = activity.mobile;
                // Requires a logged-in user; BaseApplication.currentUser must be non-null on this
                // path.
                info.userreginfo.yb_user_id = BaseApplication.currentUser.yb_user_id;
                // The progress dialog is not hidden here; BindMobileCallback hides it when this
                // request completes.
                UserApi.getInstance().bindMobile(new BindMobileCallback(this), info, "bindMobile");
            }
        }
    }
}
