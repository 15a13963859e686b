/*
 * Shows the MyEdit end icon when the field gains focus while holding non-blank text, and hides it
 * on focus loss or when the text is empty or only whitespace.
 */
package com.dorvadex.coolshow.custom.view;

import android.view.View;

class MyEditFocusListener implements View.OnFocusChangeListener{

    final MyEdit edit;

    MyEditFocusListener(MyEdit edit){
        this.edit = edit;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (edit.editText.getText().toString().trim().length() > 0) {
                edit.endIcon.setVisibility(View.VISIBLE);
                return ;
            }
        }
        edit.endIcon.setVisibility(View.GONE);
    }
}
