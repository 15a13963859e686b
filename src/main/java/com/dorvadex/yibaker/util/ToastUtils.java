/*
 * Process-wide singleton for plain toasts, created lazily with double-checked locking on a
 * volatile field. show and showWithDuration drop empty text and post a ToastRunnable to a
 * main-looper Handler, which creates or updates the toast field, so the Toast is only touched on
 * the main thread; cancel acts on whatever toast exists.
 */
package com.dorvadex.yibaker.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    Toast toast = null;
    protected Handler handler = new Handler(Looper.getMainLooper());

    private volatile static ToastUtils instance = null;

    public static ToastUtils getInstance() {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    /**
     * show a short toast<BR/>
     * 显示一个短的提示<BR/>
     *
     * @param tip
     */
    public void show(String tip) {
        showWithDuration(tip, Toast.LENGTH_SHORT);
    }

    /**
     * @param tip      The tip/content to be showed
     * @param duration one of {@code Toast.LENGTH_SHORT} , {@code Toast.LENGTH_LONG}
     */
    public void showWithDuration(String tip, int duration) {
        if (!TextUtils.isEmpty(tip)) {
            // Posting keeps Toast creation on the main looper whatever thread calls this.
            handler.post(new ToastRunnable(this, tip, duration));
        }
    }

    public void cancel() {
        // Nothing happens until a ToastRunnable has run at least once.
        if (toast != null) {
            toast.cancel();
        }
    }

}
