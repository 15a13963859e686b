package com.dorvadex.coolshow.dishes;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 输入框事件
 */
class CommentsEditorActionListener implements TextView.OnEditorActionListener {

    final CommentsActivity activity;

    CommentsEditorActionListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Sends on a soft keyboard action (no key event) or on key release, so one key press posts
        // once; the action is always reported as handled.
        if (event == null) {
            activity.sendReply();
            return true;
        }
        switch (event.getAction()) {
            case KeyEvent.ACTION_UP:
                activity.sendReply();
                break;
        }
        return true;
    }

}
