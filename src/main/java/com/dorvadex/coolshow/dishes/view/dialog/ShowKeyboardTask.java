/*
 * Timer task that asks the input method service to show the soft keyboard for InputDialog's input
 * field. It runs on the Timer's background thread once the delay set in show has passed.
 */
package com.dorvadex.coolshow.dishes.view.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final InputDialog dialog;

    ShowKeyboardTask(InputDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ((InputMethodManager) this.dialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.dialog.inputField, 0);
    }
}
