package com.dorvadex.coolshow.dishes;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 输入框事件
 */
class WorkEditorActionListener implements TextView.OnEditorActionListener {

    final WorkInfoActivity activity;

    WorkEditorActionListener(WorkInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Sends on key release, or at once for a soft keyboard action that carries no key event, so
        // one key press posts once; the action is always reported as handled.
        if (event == null) {
            activity.sendComment();
            return true;
        }
        switch (event.getAction()) {
            case KeyEvent.ACTION_UP:
                activity.sendComment();
                break;
        }
        return true;
    }

}
