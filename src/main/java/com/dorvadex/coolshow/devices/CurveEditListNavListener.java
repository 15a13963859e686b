/*
 * Title-bar handler for CurveEditListActivity. The right text submits the list, and the left image
 * leaves, asking first when there are unsaved changes.
 */
package com.dorvadex.coolshow.devices;

import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.BaseClickCallback;

class CurveEditListNavListener extends BaseClickCallback {

    final CurveEditListActivity activity;
    
    CurveEditListNavListener(final CurveEditListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRightTextClick(final View view) {
        this.activity.submit();
    }
    
    @Override
    public void onLeftImageClick(final View view) {
        if (this.activity.inputDialog == null) {
            this.activity.showNameDialog();
        }
        // When modified is set, the "203" prompt appears and CurveEditListActionListener decides:
        // cancel finishes, confirm submits. Without changes the activity finishes at once.
        if (this.activity.modified) {
            this.activity.inputDialog.setTag("203");
            this.activity.inputDialog.setTexts(this.activity.getString(R.string.leave_unsaved), null, this.activity.getString(R.string.recipe_dialog_cancel), this.activity.getString(R.string.dialog_leave));
            this.activity.inputDialog.show();
            return;
        }
        this.activity.finish();
    }
}
