/*
 * Bottom-anchored, full-width text input dialog. onCreate inflates the input layout, pins the
 * window to the bottom edge and wires a text watcher and the send control. show schedules the soft
 * keyboard, a click on the send control calls the callback's onConfirm, the caller can read the
 * trimmed text with getInput, and dismiss also hides the keyboard.
 */
package com.dorvadex.coolshow.dishes.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ConfirmCallback;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.dialog.BaseDialog;

import java.util.Timer;

public class InputDialog extends BaseDialog {
    private ConfirmCallback listener;
    TextView okButton;
    EditText inputField;

    public InputDialog(Context context, ConfirmCallback listener) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Leading and trailing whitespace is trimmed, so input of only spaces comes back as an empty
     * string.
     */
    public String getInput() {
        return this.inputField.getText().toString().trim();
    }

    /**
     * The views are assigned in onCreate, so this and the other setters work only once the dialog
     * has been created, that is after its first show. An empty hint falls back to the label_input
     * string resource.
     */
    public void setInputHint(String hint) {
        if (StringUtils.isEmpty(hint)) {
            this.inputField.setHint(R.string.label_input);
        } else {
            this.inputField.setHint(hint);
        }
    }

    public void setConfirmEnabled(boolean enabled) {
        this.okButton.setEnabled(enabled);
    }

    public void setInputText(String text) {
        this.inputField.setText(text);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        SystemUtils.hideSoftInput(this.context, this.inputField);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(View.inflate(getContext(), R.layout.comment_input_view, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding, together with the MATCH_PARENT width below, lets the content reach
        // both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        this.okButton = (TextView) findViewById(R.id.tvSend);
        this.inputField = (EditText) findViewById(R.id.etComment);
        this.inputField.addTextChangedListener(new InputTextWatcher(this));
        this.okButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // The Timer runs ShowKeyboardTask 300 ms later on its own background thread, so the
        // keyboard is requested after the window has been shown.
        new Timer().schedule(new ShowKeyboardTask(this), 300);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v instanceof TextView) {
            // The send control is the only TextView wired to this listener here, and Button also
            // extends TextView. The callback must be non-null, and the dialog stays open after
            // confirming.
            this.listener.onConfirm();
        }
    }
}
