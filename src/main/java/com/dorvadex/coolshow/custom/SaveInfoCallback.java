/*
 * Handles the server reply to saving the edited profile. A failed reply closes the loading dialog
 * and shows either the tip dialog for retcode 2041 or a toast. A successful one copies the edited
 * fields into the application's current user, stores that user in the local database, and 800 ms
 * later runs ExtraResultRunnable to report rewards and finish. A network error closes the dialog
 * and shows a failure toast.
 */
package com.dorvadex.coolshow.custom;

import android.os.Handler;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.InputDialog;

/**
 * 用户信息保存回调
 */
class SaveInfoCallback extends ResponseCallback<ExtraBussinessBean<BaseBean>> {

    final CustomDetailsEditActivity activity;

    SaveInfoCallback(CustomDetailsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExtraBussinessBean<BaseBean> baseBean) {
        onSaveResult(baseBean);
    }

    public void onSaveResult(ExtraBussinessBean<BaseBean> baseBean) {
        if (!baseBean.isSuccess()) {
            activity.loadingDialog.dismiss();
            // retcode is checked for null first because comparing it with 2041 unboxes it, which
            // would throw on null.
            if (baseBean.retcode != null && 2041 == baseBean.retcode) {
                // The tip dialog is built once and kept on the activity, so later 2041 replies
                // reuse it.
                if (activity.tipDialog == null) {
                    activity.tipDialog = new InputDialog(activity, new ConfirmDialogListener(SaveInfoCallback.this));
                    activity.tipDialog.setTextResources(-1, R.string.user_nickname_taken, -1, R.string.user_tip_confirm);
                }
                activity.tipDialog.show();
            } else {
                AppUtils.showToast(activity.loadingMessage);
            }
        } else {
            // 服务器处理完毕
            activity.loadingMessage = activity.getString(R.string.user_saved);
            // Only these six fields are copied; the current user's other fields keep their values.
            BaseApplication.currentUser.sex = activity.editingUser.sex;
            BaseApplication.currentUser.nickname = activity.editingUser.nickname;
            BaseApplication.currentUser.area = activity.editingUser.area;
            BaseApplication.currentUser.birth = activity.editingUser.birth;
            BaseApplication.currentUser.signature = activity.editingUser.signature;
            BaseApplication.currentUser.photo = activity.editingUser.photo;
            // 缓存当前用户信息
            DatabaseHelper.getInstance().insertUser(BaseApplication.currentUser);
            // new Handler() binds to the looper of the thread running this callback, so that
            // thread must have one, as the main thread does.
            new Handler().postDelayed(new ExtraResultRunnable(SaveInfoCallback.this, baseBean), 800);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.loadingDialog.dismiss();
        AppUtils.showToastFromRes(R.string.user_network_failure);
    }
}
