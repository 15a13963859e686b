package com.dorvadex.yibaker.view.dialog;

/**
 * Work that a LoadStateView runs while it shows: doInBackground on a worker thread, then onFinish
 * on the main thread.
 */
public interface LoadingCallback {
    void doInBackground();

    void onFinish();
}
