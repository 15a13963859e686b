package com.dorvadex.coolshow.general.gallery;

/**
 * Handed to GalleryState by the screen that opens the chooser, which keeps it while the chooser is
 * open. The picked photos come back to that screen's onActivityResult (request 1002, result 1000):
 * "result_data" holds a single photo, "result_list_data" a list.
 */
public class GalleryCallback {
}
