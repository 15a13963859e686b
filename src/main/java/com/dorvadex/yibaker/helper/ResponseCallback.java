/*
 * Base for HTTP callbacks that keeps optional screen widgets in step with a request and treats
 * certain server return codes as a lost login. onBefore sets the empty view to state 0. onError
 * dismisses the loading dialog, stops list loading and sets state 1. onResponse runs the same
 * cleanup with state 2 and then calls the subclass's onSuccess. Codes 2025, 2020, 2022, 2023, 2024
 * and 2080 first go through takeJurisdiction, which wipes the saved login and uses
 * HttpClient.loginDialogShown to show at most one login dialog at a time.
 */
package com.dorvadex.yibaker.helper;

import android.content.SharedPreferences;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.android.pushservice.PushManager;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.baidu.PushUtils;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.http.UploadCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

public abstract class ResponseCallback<T extends BaseBean> extends UploadCallback<T> {
    private XListView xl_content;
    private LoadStateView dialog;
    private StateView emptyView;

    private boolean isLoading;

    public ResponseCallback() {
        this(null, null, null);
    }

    public ResponseCallback(StateView emptyView) {
        this(null, null, emptyView);
    }

    public ResponseCallback(LoadStateView dialog) {
        this(null, dialog, null);
    }

    public ResponseCallback(XListView xl_content) {
        this(xl_content, null, null);
    }

    /**
     * Any of the three widgets may be null, and each step below checks before touching it, which
     * is how the shorter constructors leave widgets out.
     */
    public ResponseCallback(XListView xl_content, LoadStateView dialog, StateView emptyView) {
        this.xl_content = xl_content;
        this.dialog = dialog;
        this.emptyView = emptyView;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);

        if (emptyView != null) {
            emptyView.setStateOnly(0);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (xl_content != null) {
            xl_content.stopLoading();
        }

        if (emptyView != null) {
            emptyView.setStateOnly(1);
            // A visible empty view ends the method before logging. The log still runs when
            // emptyView is null or hidden.
            if (emptyView.isVisible()) {
                return;
            }
        }

        LogUtils.info("okhttp", request.urlString() + " onError : " + e.getMessage());
    }

    @Override
    public void onResponse(T value) {
        // Returning here leaves the dialog, list loading and empty view exactly as they were.
        if (value == null) {
            LogUtils.info("ohkttp", "onResponse value is null");
            return;
        } else if (value.retcode != null && value.retcode != 0) {
            // 2025 always uses the no-permission tip, even when no user is stored, unlike the
            // codes below.
            if (2025 == value.retcode) {
                if (BaseApplication.currentUser != null) {
                    // The push tags are removed here because takeJurisdiction clears currentUser
                    // afterwards, and the user id is no longer available after that.
                    PushManager.delTags(AppUtils.getAppContext(), PushUtils.splitComma("" + BaseApplication.currentUser.yb_user_id));
                }

                takeJurisdiction(AppUtils.getStringRes(R.string.tip_no_jurisdiction));

            } else {
                if (2022 == value.retcode || 2023 == value.retcode
                        || 2020 == value.retcode || 2024 == value.retcode
                        || 2080 == value.retcode) {
                    if (BaseApplication.currentUser != null) {
                        PushManager.delTags(AppUtils.getAppContext(), PushUtils.splitComma("" + BaseApplication.currentUser.yb_user_id));
                    }

                    // With no stored user the tip says not logged in; otherwise it says the login
                    // expired.
                    String error = BaseApplication.currentUser == null ? AppUtils.getStringRes(R.string.tip_no_login) : AppUtils.getStringRes(R.string.tip_login_expire);
                    takeJurisdiction(error);
                }
            }
        }

        // Error codes fall through to here, so the cleanup runs and onSuccess still receives the
        // value. Subclasses must check retcode themselves.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (xl_content != null) {
            xl_content.stopLoading();
        }

        if (emptyView != null) {
            emptyView.setStateOnly(2);
        }

        onSuccess(value);
    }

    public abstract void onSuccess(T value);

    // clears the stored login and shows a single dialog that leads to the login screen
    private void takeJurisdiction(String tip) {
        // The in-memory user and the stored token are cleared before any dialog appears.
        BaseApplication.currentUser = null;
        BaseApplication.savePreference("Tooken", "");

        SharedPreferences pref = BaseApplication.getPreferences();
        String platformName = pref.getString("platform", "");
        // Only a stored platform name triggers removing the ShareSDK account and cookies and
        // blanking the saved credentials and the device_list flag. commit writes these
        // synchronously.
        if (!StringUtils.isEmpty(platformName)) {
            Platform platform = ShareSDK.getPlatform(platformName);
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);

            BaseApplication.getPreferences().edit()
                    .putString("username", "")
                    .putString("password", "")
                    .putString("platform", "")
                    .putBoolean("device_list", false)
                    .commit();
        }

        synchronized (HttpClient.loginDialogShown) {
            // The shared flag keeps several failing requests from stacking up login dialogs. The
            // confirm and cancel listeners each clear it.
            if (!HttpClient.loginDialogShown) {
                HttpClient.loginDialogShown = true;

                // The dialog belongs to BaseActivity.getTop(). The tip is passed as its first
                // text, and the login label is passed as the button text.
                InputDialog dialog = new InputDialog(BaseActivity.getTop(), new LoginRedirectCallback(this))
                        .setTexts(tip, null, null, AppUtils.getStringRes(R.string.btn_login));
                dialog.setOnCancelListener(new LoginRedirectCancelListener(this));
                dialog.show();
            }
        }
    }
}
