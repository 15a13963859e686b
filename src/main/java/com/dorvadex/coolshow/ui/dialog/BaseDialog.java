/*
 * Common dialog base: it stores the context for subclasses, makes the dialog untitled and closable
 * by outside touches, and acts as its own click listener with a default that does nothing. It also
 * carries a free-form tag object.
 */
package com.dorvadex.coolshow.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorvadex.coolshow.R;

public class BaseDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept for subclasses that need the original context, for example to cast it to Activity and
     * reach the window manager.
     */
    protected Context context;
    /**
     * Free-form marker for callers; SelectDialog clears it on cancel.
     */
    protected Object TAG;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public BaseDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);// 点击外部允许消失
        // requestWindowFeature must come before any content is set, so subclasses call
        // super.onCreate before their setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

        }
    }

    /**
     * 设置TAG
     * 
     */
    public void setTAG(Object TAG) {
        this.TAG = TAG;
    }

    /**
     * 返回TAG
     * 
     */
    public Object getTAG() {
        return TAG;
    }
}
