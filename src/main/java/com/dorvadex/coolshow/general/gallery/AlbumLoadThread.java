package com.dorvadex.coolshow.general.gallery;

/** Reads the gallery's albums off the main thread and hands them to the chooser's handler (1001). */
class AlbumLoadThread extends Thread {
    final PhotoChooseActivity activity;

    AlbumLoadThread(PhotoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.obtainMessage(1001, AlbumLoader.queryAlbums(activity)).sendToTarget();
    }
}
