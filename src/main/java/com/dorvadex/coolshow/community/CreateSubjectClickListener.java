/*
 * Handles the create-subject title bar: the left text closes the screen, and the right text checks
 * the content and then shows the loading dialog and submits.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.R;
import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

class CreateSubjectClickListener extends BaseClickCallback {
    final CreateSubjectActivity activity;

    CreateSubjectClickListener(CreateSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightTextClick(View v) {
        // The text is trimmed, so content made only of spaces counts as empty and is refused with
        // a toast before any dialog or upload starts.
        String subjectContent = this.activity.contentEdit.getText().toString().trim();
        if (StringUtils.isEmpty(subjectContent)) {
            AppUtils.showToastFromRes(R.string.subject_content_empty_error);
            return;
        }
        this.activity.loadingDialog.show();
        this.activity.submit();
    }

    @Override
    public void onLeftTextClick(View v) {
        this.activity.finish();
    }
}
