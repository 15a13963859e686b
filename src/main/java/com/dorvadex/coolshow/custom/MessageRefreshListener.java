/*
 * Pull-to-refresh listener for MessageActivity. Each swipe reloads the message counts by calling
 * activity.loadMsgCount(), while the layout shows its own spinner.
 */
package com.dorvadex.coolshow.custom;

import android.support.v4.widget.SwipeRefreshLayout;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MessageActivity activity;

    MessageRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMsgCount();
    }
}
