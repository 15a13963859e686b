package com.dorvadex.yibaker.view.dialog;

/**
 * Told by a ListDialog which item was tapped. Implementers override onSelect or onItemSelected.
 */
public interface ListDialogListener {
    default void onSelect(String item) {
        onItemSelected(item);
    }

    default void onItemSelected(String item) {
    }
}
