/*
 * Receives the result of the chat-client login started by HuanxinLoginCallback. On success it
 * stores the chat username and password in preferences, builds a contact record with a resolved
 * photo URL and the nick, and saves that record to the local database. On error it clears the
 * activity's cancelled flag so that a later login can try again.
 */
package com.dorvadex.coolshow.custom;

import com.hyphenate.EMCallBack;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;

class HuanxinLoginListener implements EMCallBack {
    final HuanxinLoginCallback callback;
    final DataBean<UserBean> bean;

    HuanxinLoginListener(HuanxinLoginCallback callback, DataBean<UserBean> bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void onError(int code, String error) {
        // Resetting cancelled lets the next successful login or registration call loginEaseMob
        // again.
        callback.activity.cancelled = false;
        LogUtils.info("main", "登录聊天服务器失败！");
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onSuccess() {
        //设置当前用户环信帐号
        BaseApplication.putPreference("Huanxin_USERNAME", bean.data.username).putString("HUANXIN_PASSWORD", bean.data.password).commit();
        //保存该联系人信息
        easeui.domain.HuanxinContact euser = new easeui.domain.HuanxinContact(bean.data.username);
        String photoUrl = callback.photo;
        // An empty photo gets a fixed default image URL. A value not starting with "http" is
        // treated as a relative path and prefixed with the image host, so "a/b.png" becomes host +
        // "a/b.png". A value that starts with "http" is kept as is.
        if (StringUtils.isEmpty(photoUrl)) {
            photoUrl = "http://203.0.113.7:9091/files/M00/00/D5/CvsZJFeq8uGAZ4afAAAn78X2U9c449.png";
        } else if (!StringUtils.isEmpty(photoUrl) && !photoUrl.startsWith("http")) {
            photoUrl = "http://img.pastry.example:9091/" + photoUrl;
        }
        euser.b(photoUrl);
        euser.setNick(callback.nick);
        // The contact is written through a DatabaseHelper built on the activity, not through
        // getInstance().
        new DatabaseHelper(callback.activity).saveHuanxinContact(euser);
        LogUtils.info("登录聊天服务器成功！");
    }
}
