/*
 * Text watcher for MyEdit that recomputes the end icon after each edit and then passes the edit on
 * to the MyEdit listener when one is set.
 */
package com.dorvadex.coolshow.custom.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MyEditTextWatcher implements TextWatcher{

    final MyEdit edit;

    MyEditTextWatcher(MyEdit edit){
        this.edit = edit;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming means text of only spaces, e.g. "  ", hides the icon just like empty text.
        if (edit.editText.hasFocus() && edit.editText.getText().toString().trim().length() > 0) {
            edit.endIcon.setVisibility(View.VISIBLE);
        } else {
            edit.endIcon.setVisibility(View.GONE);
        }
        if (edit.listener != null) {
            edit.listener.onTextChanged(edit.editText, s, start, before, count);
        }
    }

    public void afterTextChanged(Editable s) {

    }
}
