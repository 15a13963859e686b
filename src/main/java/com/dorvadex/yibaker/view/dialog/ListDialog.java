/*
 * Builds its content in code: a white vertical column with one centred TextView per item. Every
 * row reports to the dialog's own onClick, which closes the dialog and passes the tapped row's
 * text to the listener. Items given as string resources are resolved to texts in the constructor.
 */
package com.dorvadex.yibaker.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;

/**
 * A dialog that lists texts; a tap closes it and hands the text to the listener.
 */
public class ListDialog extends BaseDialog {

    private final ListDialogListener listener;

    private final String[] items;

    public ListDialog(Context context, ListDialogListener listener, String[] items) {
        super(context, R.style.base_dialog);
        this.listener = listener;
        this.items = items;
    }

    public ListDialog(Context context, ListDialogListener listener, int[] itemIds) {
        // Each id is resolved with context.getString, so an unknown id throws before the dialog
        // exists.
        this(context, listener, texts(context, itemIds));
    }

    private static String[] texts(Context context, int[] ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) texts[i] = context.getString(ids[i]);
        return texts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        // 16 dp in pixels: at density 2 this is 32 px on every side of each row.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (String item : items) {
            TextView row = new TextView(context);
            row.setText(item);
            row.setTextSize(16);
            row.setTextColor(0xFF333333);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            // One shared listener serves all rows; the tapped row is told apart by its text, not
            // its index.
            row.setOnClickListener(this);
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the listener runs, so the listener may open another dialog.
        dismiss();
        listener.onItemSelected(((TextView) v).getText().toString());
    }
}
