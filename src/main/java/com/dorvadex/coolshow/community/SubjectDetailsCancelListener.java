/*
 * Runs when a dialog on the subject-details screen is cancelled. It shows the outcome that the
 * reply upload task and SubjectReplyCallback stored in resultMessage. A successful reply sets that
 * field to null, so it produces no toast here.
 */
package com.dorvadex.coolshow.community;

import android.content.DialogInterface;

import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;

class SubjectDetailsCancelListener implements DialogInterface.OnCancelListener {
    final SubjectDetailsActivity activity;

    SubjectDetailsCancelListener(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Shows the stored resultMessage if there is one, then always hides the keyboard from
        // replyEdit.
        if (!StringUtils.isEmpty(this.activity.resultMessage)) {
            AppUtils.showToast(this.activity.resultMessage);
        }
        SystemUtils.hideSoftInput(this.activity, this.activity.replyEdit);
    }
}
