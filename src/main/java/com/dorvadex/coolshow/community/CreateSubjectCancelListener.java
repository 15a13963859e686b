package com.dorvadex.coolshow.community;

import android.content.DialogInterface;

import com.dorvadex.yibaker.util.AppUtils;

class CreateSubjectCancelListener implements DialogInterface.OnCancelListener {
    final CreateSubjectActivity activity;

    CreateSubjectCancelListener(CreateSubjectActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the activity's resultMessage as a toast. The upload and create steps store their result
     * message in that field.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        AppUtils.showToast(this.activity.resultMessage);
    }
}
