package com.dorvadex.yibaker.view.dialog;

/**
 * A ListDialogListener that takes the tapped item as a menu choice.
 */
public interface MenuItemListener extends ListDialogListener {
    void onMenuItemSelected(String item);

    @Override
    default void onItemSelected(String item) {
        onMenuItemSelected(item);
    }
}
