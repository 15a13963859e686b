/*
 * Writes message results straight into PhotoChooseActivity's shared lists, adapters and views
 * through its package fields, so it must run on the main thread that owns them.
 */
package com.dorvadex.coolshow.general.gallery;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * The chooser's messages on the main thread: 1000, a photo taken (added to the list); 1001, the
 * albums that AlbumLoadThread read (the first, all photos, is shown).
 */
class ChooseHandler extends Handler {
    final PhotoChooseActivity activity;

    ChooseHandler(PhotoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            activity.addPhoto((GalleryImage) msg.obj);
        } else if (msg.what == 1001) {
            // The album list is emptied and refilled in place, keeping the same list object for
            // everything that holds it.
            activity.albums.clear();
            activity.albums.addAll((List<Album>) msg.obj);
            activity.albumAdapter.notifyDataSetChanged();
            // Keeps the first photo entry and drops the rest before the new album's photos are
            // appended.
            activity.photos.subList(1, activity.photos.size()).clear();
            if (!activity.albums.isEmpty() && activity.albums.get(0).getPhotos() != null) {
                activity.photos.addAll(activity.albums.get(0).getPhotos());
                activity.albumNameText.setText(activity.albums.get(0).getName());
                activity.albumAdapter.setSelectedAlbum(activity.albums.get(0));
            }
            activity.photoAdapter.notifyDataSetChanged();
            // The grid, album name and camera button are enabled here even when no album was
            // found.
            activity.photoGrid.setEnabled(true);
            activity.albumNameText.setEnabled(true);
            activity.cameraButton.setEnabled(true);
        }
    }
}
