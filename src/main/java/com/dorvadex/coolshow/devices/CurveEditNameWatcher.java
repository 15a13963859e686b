package com.dorvadex.coolshow.devices;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A changed curve name counts as a change to the curve, as a changed segment does.
 */
class CurveEditNameWatcher implements TextWatcher {
    final CurveEditListActivity activity;

    CurveEditNameWatcher(CurveEditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.modified = true;
    }
}
