/*
 * Title-bar handler for the feedback screen. The left image closes it. The right text validates
 * the inputs, fills the activity's feedback bean with user, device and app details, and hands that
 * bean to the activity's submitFeedback.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.FeedbackBean;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.PackageUtils;

class FeedbackClickListener extends BaseClickCallback {
    final FeedbackActivity activity;

    FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View view) {
        this.activity.finish();
    }

    @Override
    public void onRightTextClick(View view) {
        // The bean is created on first use and kept on the activity, so a repeated submit reuses
        // and overwrites the same object.
        if (this.activity.feedback == null) {
            this.activity.feedback = new FeedbackBean();
        }
        String content = this.activity.contentEdit.getText().toString();
        String mobile = this.activity.contactEdit.getText().toString();
        // Checks run in the order content, contact, login, and the first failure shows its toast
        // and stops; e.g. with both fields empty only the empty-content message appears.
        if (StringUtils.isEmpty(content)) {
            AppUtils.showToastFromRes(R.string.feedback_emptyContent);
            return;
        } else if (StringUtils.isEmpty(mobile)) {
            AppUtils.showToastFromRes(R.string.feedback_emptyMobile);
            return;
        } else if (BaseApplication.currentUser == null) {
            AppUtils.showLoginDialog(this.activity);
            return;
        }
        // Login was checked just above, so BaseApplication.currentUser is non-null here.
        this.activity.feedback.yb_user_id = BaseApplication.currentUser.yb_user_id;
        // The IP comes from the Wi-Fi interface when Wi-Fi is connected, otherwise from the local
        // address lookup.
        this.activity.feedback.ip_addr = SystemUtils.isWifiConnected(this.activity) ? SystemUtils.getWifiIpAddress(this.activity) : SystemUtils.getLocalIpAddress();
        this.activity.feedback.contact_code = mobile;
        // The numeric versionCode is turned into text by string concatenation.
        this.activity.feedback.app_version = PackageUtils.getPackageInfo(null).versionCode + "";
        this.activity.feedback.os_type = "ANDROID";
        this.activity.feedback.os_version = SystemUtils.getAndroidVersion();
        this.activity.feedback.fb_content = content;
        this.activity.submitFeedback(this.activity.feedback);
    }
}
