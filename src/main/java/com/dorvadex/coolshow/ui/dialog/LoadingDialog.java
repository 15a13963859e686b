/*
 * Spinner dialog with one line of tip text. The text starts from a constructor argument or the
 * dialog_loading string, and setText changes it either at once or for the next show. show starts
 * the spinner animation and, when a LoadingCallBackListener is set, drives it from a background
 * thread. The views exist only after the first show has run onCreate, which is why the text is
 * kept in value and written to the view only while the dialog is showing.
 */
package com.dorvadex.coolshow.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.AppUtils;

public class LoadingDialog extends BaseDialog {

    private View pb_loading;
    private Animation hyperspaceJumpAnimation;
    private LoadingCallBackListener callback;
    private TextView tv_loading_tips;
    /**
     * Text to display; never empty after construction, because every constructor can fall back to
     * defaultValue.
     */
    private String value;
    private String defaultValue;

    public LoadingDialog(Context context, String tipsValue) {
        super(context, R.style.Translucent_NoTitle);
        defaultValue = context.getResources().getString(R.string.dialog_loading);
        if (StringUtils.isEmpty(tipsValue)) {
            value = defaultValue;
        } else {
            value = tipsValue;
        }

    }

    public LoadingDialog(Context context, int RtipsValue) {
        super(context, R.style.Translucent_NoTitle);
        defaultValue = context.getResources().getString(R.string.dialog_loading);
        try {
            // A resource id that does not resolve throws, and the catch then falls back to the
            // default text.
            value = context.getResources().getString(RtipsValue);
        } catch (Exception e) {
            value = defaultValue;

        }

    }

    public LoadingDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        defaultValue = context.getResources().getString(R.string.dialog_loading);
        value = defaultValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(context, R.layout.dialog_loading, null), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_loading_tips = (TextView) findViewById(R.id.tv_loading_tips);
        pb_loading = findViewById(R.id.pb_loading);
        hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_anim);
    }

    public void setCallBackListener(LoadingCallBackListener callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        // super.show runs onCreate on first display, so the tip view and the animation exist
        // before they are used below.
        super.show();
        if (!StringUtils.isEmpty(value)) {
            tv_loading_tips.setText(value);
        }
        pb_loading.startAnimation(hyperspaceJumpAnimation);
        // On a new thread, loadDataBegin is called off the UI thread. After a 2000 ms sleep,
        // loadDataFinish is posted to the UI thread through AppUtils.runOnUiThread. Nothing runs
        // when no callback is set.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (callback != null) {
                    // 开始数据加载
                    callback.loadDataBegin();
                    // 模拟加载时间
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    AppUtils.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            callback.loadDataFinish();
                        }
                    });

                }

            }
        }).start();

    }


    public void setText(String text) {
        // Null or empty text restores the default. While the dialog is hidden, the value just
        // waits for the next show.
        value = StringUtils.isEmpty(text) ? (defaultValue) : text;
        if (isShowing()) {
            tv_loading_tips.setText(value);
        }
    }

    // 禁用返回键
    private OnKeyListener keylistener = new OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returns true for a back event with a zero repeat count, so the dialog treats it as
            // handled. Other keys and repeated back events go on to default handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * 设置返回键对话框消息不发送
     * 
     */
    public void setOnkey() {
        // Installed by BaseActivity.setLoadingIsCancle, and nothing here removes it afterwards.
        setOnKeyListener(keylistener);
    }

    public interface LoadingCallBackListener {
        public void loadDataBegin();

        public void loadDataFinish();
    }

}
