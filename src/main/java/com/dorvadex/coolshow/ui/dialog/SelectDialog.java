/*
 * Bottom action sheet with one full-width button per label, plus a cancel button from the layout.
 * The constructors fix the labels, and the int constructor resolves resource ids to strings
 * straight away. onCreate places the window at the bottom at screen width and builds the buttons
 * once. Tapping one of them closes the dialog and passes its label to DialogCallBack, while cancel
 * clears TAG and closes with no callback.
 */
package com.dorvadex.coolshow.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 简约的底栏选择弹窗
 */
public class SelectDialog extends BaseDialog {

    /**
     * Labels in the caller's order; the String constructor keeps the passed array itself.
     */
    private String[] args;
    private LinearLayout ll_dialog_base;
    /**
     * Buttons built in onCreate; onClick reacts only to views found in this list.
     */
    List<Button> bts = new ArrayList<Button>();
    /**
     * Left null by the theme-only constructor, which also leaves args null, so no button there can
     * call it.
     */
    public DialogCallBack callback;

    public SelectDialog(Context context, int theme) {
        super(context, theme);
        this.getWindow().setWindowAnimations(R.style.up3down_animstyle);
    }

    public SelectDialog(Context context, DialogCallBack callback, int... Rargs) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.callback = callback;
        this.getWindow().setWindowAnimations(R.style.up3down_animstyle);
        args = new String[Rargs.length];
        for (int i = 0; i < Rargs.length; i++) {
            // Each id is resolved at construction, so an id that does not resolve throws here
            // rather than when the dialog is shown.
            args[i] = context.getResources().getString(Rargs[i]);
        }

    }

    public SelectDialog(Context context, DialogCallBack callback, String... args) {
        super(context, R.style.MyDialog);
        this.callback = callback;
        this.args = args;
        this.getWindow().setWindowAnimations(R.style.up3down_animstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);
        findViewById(R.id.bt_dialog_cancle).setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Setting the width to the display width makes the sheet span the whole screen.
        p.width = d.getWidth(); // 宽度设置为屏幕
        dialogWindow.setAttributes(p);

        ll_dialog_base = (LinearLayout) findViewById(R.id.ll_dialog_base);
        // Buttons are built only here, so changes to args after the first show are never
        // displayed.
        if (args != null && args.length > 0) {
            int j = args.length;
            // 按钮个数和位置决定背景样式
            for (int i = 0; i < j; i++) {
                Button bt = new Button(context);
                bt.setText(args[i]);
                bt.setOnClickListener(this);
                // The background depends on count and index. With three or more labels, the first
                // gets bottom corners, the last gets top corners and the rest get none. With two
                // labels, one of each is used, and a single label gets mbt_select.
                if (j > 2) {// 如果size>2

                    if (i == 0) {
                        bt.setBackgroundResource(R.drawable.shape_bottom_corner_no_top_line_selector);
                    } else if (i == (j - 1)) {
                        bt.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line_selector);

                    } else {
                        bt.setBackgroundResource(R.drawable.shape_no_corner_without_bottom_selector);
                    }

                } else if (j == 2) {// size=2
                    if (i == 0) {
                        bt.setBackgroundResource(R.drawable.shape_bottom_corner_no_top_line_selector);
                    } else {
                        bt.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line_selector);
                    }
                } else if (j == 1) {// size=1
                    bt.setBackgroundResource(R.drawable.mbt_select);
                }
                // Fixed height of 45 dp, converted to pixels by AppUtils.dpToPx.
                bt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(45)));
                bt.setTextColor(context.getResources().getColor(R.color.gray_title_525354));
                // Each button is inserted at position 0, so the layout shows the labels in
                // reverse. For A, B, C the order is C, B, A: A (i == 0, placed last) has the
                // bottom-corner drawable, C has the top-corner one, and B has none.
                ll_dialog_base.addView(bt, 0);
                bts.add(bt);
            }

        }

    }

    public void addString(int rid) {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_dialog_cancle:
                // Cancel clears TAG and fires no callback.
                TAG = null;
                dismiss();
                break;
            default:
                if (bts.contains(v)) {
                    dismiss();
                    // The label text is passed rather than an index, so the callback cannot tell
                    // apart two buttons with the same label.
                    callback.dialogClickCallBack(((Button) v).getText().toString());
                }
                break;

        }
    }

    public void clearData() {
        // Only empties the list. The buttons stay in the layout, but taps on them no longer reach
        // the callback.
        bts.clear();
    }


    public interface DialogCallBack {
        public void dialogClickCallBack(String value);

    }

}
