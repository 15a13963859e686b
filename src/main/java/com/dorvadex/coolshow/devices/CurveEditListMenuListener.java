package com.dorvadex.coolshow.devices;

import android.content.Intent;

import com.dorvadex.yibaker.view.dialog.ListDialogListener;

class CurveEditListMenuListener implements ListDialogListener {
    final CurveEditListActivity activity;

    CurveEditListMenuListener(final CurveEditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final String s) {
        // "Edit" opens the editor with type 211 at editPosition. The same code is used as the
        // request code.
        if (this.activity.getResources().getString(2131558833).equals(s)) {
            final Intent activity = new Intent(this.activity, CurveEditActivity.class);
            activity.putExtra("type", 211);
            activity.putExtra("Position", this.activity.editPosition);
            activity.putExtra("DeviceIDType", this.activity.deviceIdType);
            this.activity.startActivityForResult(activity, 211);
            return;
        }
        if (this.activity.getResources().getString(2131558829).equals(s)) {
            // showNameDialog runs first so that inputDialog is set before it is tagged. Tag "202"
            // makes confirm delete the row in CurveEditListActionListener.
            this.activity.showNameDialog();
            this.activity.inputDialog.setTag((Object)"202");
            this.activity.inputDialog.setTexts(this.activity.getString(2131559524), null, this.activity.getString(2131558722), this.activity.getString(2131558857));
            this.activity.inputDialog.show();
        }
    }
}
