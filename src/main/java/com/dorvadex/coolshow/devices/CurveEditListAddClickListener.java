/*
 * Opens CurveEditActivity to add a step, unless the list already holds 8 steps. It passes
 * deviceIdType and expects the result under CURVEADDLIST.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.dialog.InputDialog;

class CurveEditListAddClickListener implements View.OnClickListener {
    final CurveEditListActivity activity;
    
    CurveEditListAddClickListener(final CurveEditListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        // At 8 steps a limit notice is shown instead of the editor; with 7 steps the editor opens
        // and can add the eighth.
        if (CurveEditListActivity.curveList.size() == 8) {
            new InputDialog(this.activity, new CurveEditListAddLimitDialogListener(this)).setTexts(this.activity.getString(R.string.curve_step_limit), null, null, this.activity.getString(R.string.user_tip_confirm)).show();
            return;
        }
        final Intent intent = new Intent(this.activity, CurveEditActivity.class);
        intent.putExtra("DeviceIDType", this.activity.deviceIdType);
        this.activity.startActivityForResult(intent, CurveEditListActivity.CURVEADDLIST);
    }
}
