package com.dorvadex.coolshow.dishes;

import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.yibaker.util.SystemUtils;

/**
 * 点击回复
 */
class CommentsItemClickListener implements AdapterView.OnItemClickListener {

    final CommentsActivity activity;

    CommentsItemClickListener(CommentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Tapping a row shows the input bar, focuses it and raises the keyboard, then makes the row's
     * comment the reply target (the list's first row is its header).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.rootLayout.getVisibility() == View.GONE) {
            activity.rootLayout.setVisibility(View.VISIBLE);
        }
        //获得焦点
        activity.inputEdit.setFocusable(true);
        activity.inputEdit.setFocusableInTouchMode(true);
        activity.inputEdit.requestFocus();
        SystemUtils.showSoftInput(activity, activity.inputEdit);
        activity.setReplyTarget(position - 1);
    }
}
