/*
 * Handles the step menu choice in CurveEditListActivity by comparing the chosen text with the
 * menu_edit and menu_delete strings; any other text is ignored.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.dialog.ListDialogListener;

class CurveEditListMenuListener implements ListDialogListener {
    final CurveEditListActivity activity;

    CurveEditListMenuListener(final CurveEditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final String s) {
        if (this.activity.getResources().getString(R.string.menu_edit).equals(s)) {
            final Intent intent = new Intent(this.activity, CurveEditActivity.class);
            // The editor gets the CURVEMODIFYLIST type and the editPosition index, and its result
            // comes back under the same request code.
            intent.putExtra("type", CurveEditListActivity.CURVEMODIFYLIST);
            intent.putExtra("Position", this.activity.editPosition);
            intent.putExtra("DeviceIDType", this.activity.deviceIdType);
            this.activity.startActivityForResult(intent, CurveEditListActivity.CURVEMODIFYLIST);
            return;
        }
        if (this.activity.getResources().getString(R.string.menu_delete).equals(s)) {
            // showNameDialog is called before inputDialog is used, the same step
            // CurveEditListNavListener takes when inputDialog is null. Tag "202" tells
            // CurveEditListActionListener that confirming removes the step at editPosition.
            this.activity.showNameDialog();
            this.activity.inputDialog.setTag("202");
            this.activity.inputDialog.setTexts(this.activity.getString(R.string.delete_step_confirm), null, this.activity.getString(R.string.recipe_dialog_cancel), this.activity.getString(R.string.dialog_confirm));
            this.activity.inputDialog.show();
        }
    }
}
