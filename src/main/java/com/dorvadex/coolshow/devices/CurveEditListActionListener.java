/*
 * Handles inputDialog buttons for CurveEditListActivity according to the dialog's tag: "202"
 * deletes a step, and "203" is the unsaved-changes prompt.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class CurveEditListActionListener extends ConfirmCallback {
    final CurveEditListActivity activity;
    
    CurveEditListActionListener(final CurveEditListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        if ("202".equals(this.activity.inputDialog.getTag())) {
            // Removes the step at editPosition from the static curveList and sets modified, so
            // leaving later prompts.
            CurveEditListActivity.curveList.remove(this.activity.editPosition);
            this.activity.curveAdapter.notifyDataSetChanged();
            this.activity.modified = true;
            return;
        }
        if ("203".equals(this.activity.inputDialog.getTag())) {
            this.activity.submit();
        }
    }
    
    @Override
    public void onCancel() {
        super.onCancel();
        // Here cancel leaves without saving, while confirm submits.
        if ("203".equals(this.activity.inputDialog.getTag())) {
            this.activity.finish();
        }
    }
}
