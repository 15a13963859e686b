/*
 * Handles the server response that supplies chat credentials. On success it logs into the chat
 * client with those credentials and passes a HuanxinLoginListener, which stores the account once
 * the chat login finishes. The photo and nick fields are carried along for that listener.
 */
package com.dorvadex.coolshow.custom;

import com.hyphenate.chat.EMClient;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.StringUtils;

class HuanxinLoginCallback extends ResponseCallback<DataBean<UserBean>> {
    final LoginActivity activity;
    final String photo;
    final String nick;

    HuanxinLoginCallback(LoginActivity activity, String photo, String nick) {
        this.activity = activity;
        this.photo = photo;
        this.nick = nick;
    }

    public void handleLogin(DataBean<UserBean> bean) {
        if (bean.isSuccess()) {
            // cancelled is set before the chat login starts. HuanxinLoginListener.onError sets it
            // back to false, and LoginCallback and RegisterCallback only call loginEaseMob while
            // it is false.
            activity.cancelled = true;
            //登录环信服务器
            if (bean.data != null && !StringUtils.isEmpty(bean.data.username) && !StringUtils.isEmpty(bean.data.password)) {
                EMClient.getInstance().login(bean.data.username, bean.data.password, new HuanxinLoginListener(this, bean));
            }
        }
    }

    @Override
    public void onSuccess(DataBean<UserBean> bean) {
        handleLogin(bean);
    }
}
