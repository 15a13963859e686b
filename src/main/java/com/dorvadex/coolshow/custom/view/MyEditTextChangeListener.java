/*
 * Callback for MyEdit text edits, given the field plus the standard TextWatcher change arguments.
 */
package com.dorvadex.coolshow.custom.view;

import android.widget.EditText;

public interface MyEditTextChangeListener {

    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count);
}
