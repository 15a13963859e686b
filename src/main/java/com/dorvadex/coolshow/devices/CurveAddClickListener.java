/*
 * Opens CurveEditListActivity in add mode for the current device, passing the activity's deviceId
 * and deviceIdType as extras.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;
import android.view.View;

class CurveAddClickListener implements View.OnClickListener {
    final CurveRecipeListActivity activity;

    CurveAddClickListener(CurveRecipeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CurveEditListActivity.class);
        intent.putExtra("type", CurveEditListActivity.CURVEADD);
        intent.putExtra("ID", activity.deviceId);
        intent.putExtra("DeviceIDType", activity.deviceIdType);
        // CURVEADD is used both as the "type" extra and as the request code, so the returned
        // result can be matched to this add.
        activity.startActivityForResult(intent, CurveEditListActivity.CURVEADD);
    }
}
