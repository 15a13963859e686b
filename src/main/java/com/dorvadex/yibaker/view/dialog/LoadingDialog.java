package com.dorvadex.yibaker.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The loading dialog (LoadStateView) under the name some screens use, which can end by showing a
 * result for a moment.
 */
public class LoadingDialog extends LoadStateView {

    public LoadingDialog(Context context) {
        super(context);
    }

    /** Shows the result text, then closes after delayMillis. */
    public void showResult(int messageId, int delayMillis) {
        setMessage(getContext().getString(messageId));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delayMillis);
    }
}
