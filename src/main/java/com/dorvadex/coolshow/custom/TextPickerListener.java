/*
 * Applies a value picked from the list dialog to the sex field of the edit activity, and marks the
 * activity modified only when the picked text differs from the text already shown.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.dialog.ListDialogListener;

/**
 * 文本选择器
 *
 */
class TextPickerListener implements ListDialogListener {

    final CustomDetailsEditActivity activity;

    TextPickerListener(CustomDetailsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String text) {
        if (activity.getString(R.string.user_sex_male).equals(text)) {
        } else if (activity.getString(R.string.user_sex_female).equals(text)) {
        }
        if (!text.equals(activity.sexText.getText().toString())) {
            activity.sexText.setText(text);
            activity.modified = true;
        }
    }
}
