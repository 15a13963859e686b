/*
 * Records the chat SDK logout's outcome only in the log under the SettingActivity tag. Success and
 * failure change nothing else, and progress reports are ignored.
 */
package com.dorvadex.coolshow.custom;

import com.hyphenate.EMCallBack;
import com.dorvadex.yibaker.util.LogUtils;

// 设置页安全退出后，聊天服务器也退出登录
class SettingLogoutCallback implements EMCallBack {
    final SettingActivity activity;

    SettingLogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        LogUtils.info("SettingActivity", "chat logout done");
    }

    @Override
    public void onError(int code, String error) {
        // Code and text share one log line, for example "chat logout failed: 5 reason".
        LogUtils.info("SettingActivity", "chat logout failed: " + code + " " + error);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
