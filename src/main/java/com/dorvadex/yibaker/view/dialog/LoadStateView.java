package com.dorvadex.yibaker.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.dorvadex.coolshow.R;

/**
 * A loading dialog: a spinner and a message. With a LoadingCallback, each show runs its
 * doInBackground on a worker thread, then onFinish on the main thread, and closes. With a
 * LoadStateListener, each show starts the work (onConfirm), and a cancel reports onCancel; the
 * work's answer closes it.
 */
public class LoadStateView extends BaseDialog {

    private final String defaultMessage;

    private String message;

    private TextView messageView;

    private LoadingCallback listener;

    private LoadStateListener loadStateListener;

    public LoadStateView(Context context) {
        this(context, context.getString(R.string.dialog_loading));
    }

    public LoadStateView(Context context, int messageId) {
        this(context, context.getString(messageId));
    }

    public LoadStateView(Context context, String message) {
        super(context, R.style.Translucent_NoTitle);
        this.defaultMessage = message;
        this.message = message;
        setOnCancelListener(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        messageView = (TextView) findViewById(R.id.tv_loading_tips);
        messageView.setText(message);
    }

    @Override
    public void setOnCancelListener(final DialogInterface.OnCancelListener cancelListener) {
        super.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (loadStateListener != null) loadStateListener.onCancel();
                if (cancelListener != null) cancelListener.onCancel(dialog);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        if (loadStateListener != null) loadStateListener.onConfirm();
        if (listener == null) return;
        final LoadingCallback callback = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.doInBackground();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish();
                        dismiss();
                    }
                });
            }
        }).start();
    }

    /** May be called from a worker thread (the upload tasks report their progress so). */
    public void setMessage(final String message) {
        this.message = message;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setMessage(message);
                }
            });
            return;
        }
        if (messageView != null) messageView.setText(message);
    }

    /** Back to the first message, closable by back and by touch. */
    public void resetState() {
        setMessage(defaultMessage);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setListener(LoadingCallback listener) {
        this.listener = listener;
    }

    public void setLoadStateListener(LoadStateListener loadStateListener) {
        this.loadStateListener = loadStateListener;
    }

    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }
}
