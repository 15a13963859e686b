package com.dorvadex.yibaker.view.dialog;

/**
 * A ListDialogListener under the name some screens use.
 */
public interface OnSelectListener extends ListDialogListener {
}
