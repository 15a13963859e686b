/*
 * Dialog that lets the user pick one of four options from a list and reports the choice in
 * seconds. onCreate builds the list with an OptionAdapter and keeps that adapter's selection map,
 * row clicks update that shared map, and getSelectedValue turns the selected row into 0, 5, 10 or
 * 15. The close icon and confirm button forward onCancel or onConfirm to the optional callback and
 * then dismiss.
 */
package com.dorvadex.coolshow.dishes.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ConfirmCallback;
import com.dorvadex.yibaker.view.dialog.BaseDialog;

import java.util.HashMap;
import java.util.Iterator;

public class SelectionDialog extends BaseDialog {
    private ImageView closeIcon;
    private Button confirmButton;
    private ListView optionList;
    private OptionAdapter optionAdapter;
    private HashMap<Integer, Boolean> selections;
    private ConfirmCallback listener;

    public SelectionDialog(Context context, ConfirmCallback listener) {
        super(context, R.style.cameraButtonView);
        this.listener = listener;
    }

    /**
     * Takes the first key whose entry is true, then maps the position to seconds. For example, row
     * 2 selected gives position 2 and then 10. Row 0 and a map with no true entry both give 0.
     * Requires onCreate to have run, since selections is set there.
     */
    public int getSelectedValue() {
        int seconds;

        Iterator iterator = selections.keySet().iterator();
        seconds = 0;
        while (iterator.hasNext()) {
            int position = (Integer) iterator.next();
            if (selections.get(position).booleanValue()) {
                seconds = position;
                break;
            }
        }
        switch (seconds) {
            case 0:
                seconds = 0;
                break;
            case 1:
                seconds = 5;
                break;
            case 2:
                seconds = 10;
                break;
            case 3:
                seconds = 15;
                break;
        }

        return seconds;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_close:
                if (listener != null) {
                    this.listener.onCancel();
                }
                dismiss();
                return;
            case R.id.btn_confirm:
                if (listener != null) {
                    // The callback runs before dismiss, so it can still call getSelectedValue.
                    this.listener.onConfirm();
                }
                dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.rl_selection_view);
        this.closeIcon = (ImageView) findViewById(R.id.layout_close);
        this.confirmButton = (Button) findViewById(R.id.btn_confirm);
        this.optionList = (ListView) findViewById(R.id.listview);
        this.optionAdapter = new OptionAdapter(this, this.context);
        this.optionList.setAdapter(this.optionAdapter);
        // The same map object the adapter updates on row clicks, not a copy made at this point.
        this.selections = this.optionAdapter.getSelectionMap();
        this.closeIcon.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }
}
