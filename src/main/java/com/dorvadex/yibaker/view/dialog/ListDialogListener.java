package com.dorvadex.yibaker.view.dialog;

/**
 * Told by a ListDialog which item was tapped.
 */
public interface ListDialogListener {
    void onItemSelected(String item);
}
