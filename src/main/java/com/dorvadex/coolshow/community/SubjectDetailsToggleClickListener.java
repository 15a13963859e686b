/*
 * Switches the subject-details list between all replies and the subject author's own replies when
 * the title's right text is tapped. parentId doubles as the mode flag. A value of 0 means
 * detailAdapter is shown; otherwise replyAdapter is shown, and parentId holds the author's
 * yb_user_id.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.R;
import android.annotation.TargetApi;
import android.view.View;

import com.dorvadex.yibaker.helper.FinishClickListener;
import com.dorvadex.yibaker.util.AppUtils;

class SubjectDetailsToggleClickListener extends FinishClickListener {
    final SubjectDetailsActivity activity;

    SubjectDetailsToggleClickListener(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(16)
    public void onRightTextClick(View v) {
        if (this.activity.parentId == 0) {
            this.activity.filterOwnReplies();
            this.activity.listView.setAdapter(this.activity.replyAdapter);
            // The @TargetApi(16) annotation covers View.setBackground, which needs API 16. The
            // border marks the filtered mode, and setting the background to null clears it again.
            this.activity.titleView.rightTextView.setBackground(AppUtils.getDrawableRes(R.drawable.border_button_light));
            this.activity.parentId = this.activity.subjectInfo.user.yb_user_id;
            this.activity.replyAdapter.notifyDataSetChanged();
            return;
        }
        this.activity.listView.setAdapter(this.activity.detailAdapter);
        this.activity.parentId = 0;
        this.activity.titleView.rightTextView.setBackground(null);
        this.activity.detailAdapter.notifyDataSetChanged();
    }
}
