/*
 * Handles the choice made in the photo chooser dialog. It compares the selected text with the
 * photograph and gallery string resources, then opens GalleryState with a new GalleryCallback. The
 * fourth argument is true for the photograph choice and false for the gallery one. Text that
 * matches neither resource does nothing.
 */
package com.dorvadex.yibaker.helper;

import android.app.Activity;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.gallery.GalleryCallback;
import com.dorvadex.coolshow.general.gallery.GalleryState;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.ListDialogListener;

final class PhotoChooserListener implements ListDialogListener {
    final Activity activity;
    final boolean multiSelect;
    final int maxCount;

    PhotoChooserListener(Activity activity, boolean multiSelect, int maxCount) {
        this.activity = activity;
        this.multiSelect = multiSelect;
        this.maxCount = maxCount;
    }

    @Override
    public void onItemSelected(String item) {
        if (AppUtils.getStringRes(R.string.photograph).equals(item)) {
            // For the photograph choice, a single-select chooser is limited to a count of 1.
            GalleryState.open(activity, multiSelect, multiSelect ? maxCount : 1, true, new GalleryCallback());
        } else if (AppUtils.getStringRes(R.string.gallery).equals(item)) {
            // Both the single-select and multi-select branches pass maxCount on.
            if (multiSelect) {
                GalleryState.open(activity, multiSelect, maxCount, false, new GalleryCallback());
            } else {
                GalleryState.open(activity, false, maxCount, false, new GalleryCallback());
            }
        }
    }
}
