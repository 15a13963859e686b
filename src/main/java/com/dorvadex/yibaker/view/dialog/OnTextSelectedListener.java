package com.dorvadex.yibaker.view.dialog;

/**
 * A ListDialogListener that takes the tapped item as a chosen text.
 */
public interface OnTextSelectedListener extends ListDialogListener {
    void onTextSelected(String text);

    @Override
    default void onItemSelected(String item) {
        onTextSelected(item);
    }
}
