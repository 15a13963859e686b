/*
 * Does the same work as the cancel listener, but on each dismissal of the dialog: deletes the file
 * at the editing user's photo path, logs the result, and cancels the "uploadImages" and
 * "updateInfro" requests.
 */
package com.dorvadex.coolshow.custom;

import android.content.DialogInterface;

import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.AppPaths;
import com.dorvadex.yibaker.util.LogUtils;

import java.io.File;

/**
 * 对话框关闭时取消上传和资料更新请求
 *
 */
class PhotoDismissListener implements DialogInterface.OnDismissListener {

    final CustomDetailsEditActivity activity;

    PhotoDismissListener(CustomDetailsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtils.info(AppPaths.deleteFileRecursive(new File(activity.editingUser.photo)) + "\uff1a\u5220\u9664\u56fe\u7247\u6587\u4ef6");
        // 取消上传和更新请求
        HttpClient.cancelRequest("uploadImages");
        HttpClient.cancelRequest("updateInfro");
    }
}
