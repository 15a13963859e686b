/*
 * Runnable that turns the refresh spinner on by hand before loading the counts, so a load not
 * started by a swipe still shows progress.
 */
package com.dorvadex.coolshow.custom;

class MessageRefreshTask implements Runnable {
    final MessageActivity activity;

    MessageRefreshTask(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadMsgCount();
    }
}
