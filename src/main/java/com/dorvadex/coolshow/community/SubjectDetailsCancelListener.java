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
        // Shows the stored title message if there is one, then always hides the keyboard from
        // replyEdit.
        if (!StringUtils.isEmpty(this.activity.title)) {
            AppUtils.showToast(this.activity.title);
        }
        SystemUtils.hideSoftInput(this.activity, this.activity.replyEdit);
    }
}
