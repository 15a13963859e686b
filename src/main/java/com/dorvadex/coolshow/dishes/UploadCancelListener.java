/*
 * When the dialog it is attached to is cancelled, asks HttpClient to cancel the request tagged
 * "upLoadImage" and enables the step screen's send button again.
 */
package com.dorvadex.coolshow.dishes;

import android.content.DialogInterface;

import com.dorvadex.yibaker.http.HttpClient;

/**
 * @Description: 上传取消监听
 * @FileName: com.dorvadex.coolshow.dishes.UploadCancelListener.java
 * @Package com.dorvadex.coolshow.dishes
 */
class UploadCancelListener implements DialogInterface.OnCancelListener {
    final ProductionStepActivity activity;

    UploadCancelListener(ProductionStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        HttpClient.cancelRequest("upLoadImage");
        activity.titleView.rightImageButton.setEnabled(true);
    }
}
