/*
 * Handles a click on a step's delete icon by opening a confirmation dialog; confirming runs
 * DeleteConfirmCallback, which removes the step at the position stored here.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.dialog.InputDialog;

class DeleteStepClickListener implements View.OnClickListener {

    final DiyStepAdapter adapter;
    final int position;

    DeleteStepClickListener(DiyStepAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog is kept in adapter.inputDialog, replacing any earlier one.
        adapter.inputDialog = new InputDialog(adapter.context, new DeleteConfirmCallback(this));
        adapter.inputDialog.setTextResources(-1, R.string.gen_confirm_delete_title, R.string.gen_btn_cancel_label, R.string.gen_btn_confirm_label);
        adapter.inputDialog.show();

    }

}
