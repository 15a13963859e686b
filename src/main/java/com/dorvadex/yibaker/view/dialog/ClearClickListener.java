/*
 * Clears the input field of an InputDialog when the clear button is clicked; the dialog's text
 * watcher then updates the button states.
 */
package com.dorvadex.yibaker.view.dialog;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final InputDialog dialog;

    ClearClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.inputEditText.setText("");

    }
}
