/*
 * Receives the outcome of a ShareSDK share and turns success and failure into toasts from string
 * resources. A cancelled share shows nothing.
 */
package com.dorvadex.coolshow.devices;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

import java.util.HashMap;

/**
 * Tells the user how a share to Weibo or QZone ended.
 */
class ShareActionListener implements PlatformActionListener {
    final ShareWorkActivity activity;

    ShareActionListener(ShareWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // The platform, action and result map are not read, so every successful share shows the
        // same message.
        AppUtils.showToastFromRes(R.string.desc_share_subject_ok);
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        AppUtils.showToastFromRes(R.string.desc_share_subject_failed);
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
