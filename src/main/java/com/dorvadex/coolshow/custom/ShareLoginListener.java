/*
 * Receives the third-party platform's user-info result and forwards it to LoginActivity's handler
 * as messages. A cancel sends what 1. An error sends what 2 with the Throwable. A completed
 * profile sends what 3 with the platform, the raw result map and a UserRegisterInfo built from the
 * platform's stored profile. Only ACTION_USER_INFOR callbacks are forwarded, though every error is
 * still printed.
 */
package com.dorvadex.coolshow.custom;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.business.UserRegisterInfo;

import java.util.HashMap;

class ShareLoginListener implements PlatformActionListener {
    final LoginActivity activity;

    ShareLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        if (action == Platform.ACTION_USER_INFOR) {
            PlatformDb db = platform.getDb();
            Message message = Message.obtain();
            message.what = 3;
            UserRegisterInfo info = new UserRegisterInfo();
            info.usertpinfo = new UserBean();
            info.userinfo = new UserBean();
            info.usertpinfo.open_id = db.getUserId();
            info.usertpinfo.tp_token = db.getToken();
            // The upper-cased platform name selects the account type: "QQ" gives 1, "WEIXIN" gives
            // 2, and any other name gives 3. A name "qq" upper-cases to "QQ" and so gives 1.
            String name = platform.getName().toUpperCase();
            if ("QQ".equals(name)) {
                info.usertpinfo.type = 1;
            } else if ("WEIXIN".equals(name)) {
                info.usertpinfo.type = 2;
            } else {
                info.usertpinfo.type = 3;
            }
            info.userinfo.photo = db.getUserIcon();
            info.userinfo.nickname = db.getUserName();
            String gender = db.getUserGender();
            // Gender "m" maps to sex 1. "f" and any other value, including null, map to 2.
            if ("m".equals(gender)) {
                info.userinfo.sex = 1;
            } else if ("f".equals(gender)) {
                info.userinfo.sex = 2;
            } else {
                info.userinfo.sex = 2;
            }
            // The handler must read obj as an Object[] in this order: index 0 the Platform, 1 the
            // HashMap, 2 the UserRegisterInfo.
            message.obj = new Object[]{platform, hashMap, info};
            activity.handler.sendMessage(message);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = throwable;
            activity.handler.sendMessage(message);
        }
        throwable.printStackTrace();
    }
}
