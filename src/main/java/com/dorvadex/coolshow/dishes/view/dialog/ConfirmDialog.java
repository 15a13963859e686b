/*
 * Two-button confirmation dialog with a title, message and check box. The caller stores the text
 * with setDetails, onCreate looks up the views, show applies the text, and a click on OK or cancel
 * forwards onConfirm or onCancel to the optional ConfirmCallback before dismissing. The callback
 * can still read the check box through isChecked, because dismissal comes after it.
 */
package com.dorvadex.coolshow.dishes.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ConfirmCallback;
import com.dorvadex.yibaker.view.dialog.BaseDialog;

public class ConfirmDialog extends BaseDialog {
    private ConfirmCallback listener;
    /**
     * Null until onCreate runs, so isChecked works only after the dialog has been created.
     */
    public CheckBox agreeCheckBox;
    private Button cancelButton = null;
    private Button confirmButton = null;
    private TextView messageView;
    private TextView titleView;
    private String message;
    private String title;

    public ConfirmDialog(Context context, ConfirmCallback listener) {
        super(context, R.style.cameraButtonView);
        this.listener = listener;
    }

    /**
     * Only stores the strings; they reach the views on the next show, so calling this while the
     * dialog is open changes nothing until it is shown again.
     */
    public void setDetails(String title, String desc) {
        this.title = title;
        this.message = desc;
    }

    public boolean isChecked() {
        return this.agreeCheckBox.isChecked();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.confirm_view);
        this.titleView = (TextView) findViewById(R.id.tv_title_tip);
        this.messageView = (TextView) findViewById(R.id.tv_tip_msg);
        this.agreeCheckBox = (CheckBox) findViewById(R.id.cb_confirm);
        this.confirmButton = (Button) findViewById(R.id.btn_ok);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show runs first because the first show creates the dialog, and onCreate assigns
        // titleView and messageView; setting the text earlier would find them still null.
        super.show();
        this.titleView.setText(this.title);
        this.messageView.setText(this.message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (listener != null) {
                    this.listener.onCancel();
                }
                dismiss();
                return;
            case R.id.btn_ok:
                if (this.listener != null) {
                    this.listener.onConfirm();
                }
                dismiss();
                return;
            default:
                return;
        }
    }
}
