/*
 * Title-bar handler of CurveEditActivity. The left image closes without saving. The right text
 * copies the wheel, mode and notification inputs into curve and validates the list with
 * CurveEditListActivity.validateCurveList. It then either returns the result and finishes, or
 * shows the warning in a dialog.
 */
package com.dorvadex.coolshow.devices;

import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.dialog.InputDialog;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

class CurveEditSaveListener extends BaseClickCallback {
    final CurveEditActivity activity;
    
    CurveEditSaveListener(final CurveEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLeftImageClick(final View view) {
        this.activity.finish();
    }
    
    @Override
    public void onRightTextClick(final View view) {
        // With notifications on, empty text stops the save with a toast before curve is changed.
        // With notifications off, bake_content keeps its earlier value.
        if (this.activity.notifyToggle.isChecked()) {
            if (StringUtils.isEmpty(this.activity.contentText.getText().toString())) {
                AppUtils.showToastFromRes(R.string.notice_empty);
                return;
            }
            this.activity.curve.bake_content = this.activity.contentText.getText().toString();
        }
        this.activity.curve.bake_model = this.activity.modelView.getNowType();
        this.activity.curve.bake_curve_type = this.activity.deviceIdType;
        // Temperatures are read through the wheel's adapter at the current item, while the time
        // below indexes timeValues directly.
        this.activity.curve.bake_temp = ((String[])((ArrayWheelAdapter)this.activity.tempWheel.getViewAdapter()).b())[this.activity.tempWheel.getCurrentItem()];
        // Tianzuo_Device curves keep their previous bake_down_temp.
        if (this.activity.deviceIdType != CurveContent.Tianzuo_Device) {
            this.activity.curve.bake_down_temp = ((String[])((ArrayWheelAdapter)this.activity.downTempWheel.getViewAdapter()).b())[this.activity.downTempWheel.getCurrentItem()];
        }
        this.activity.curve.bake_time = this.activity.timeValues[this.activity.timeWheel.getCurrentItem()];
        this.activity.curve.bake_notifications = this.activity.notifyToggle.isChecked();
        String warning = null;
        // When adding, the step is appended before validation and removed again if a warning comes
        // back, so a rejected step does not stay in curveList. When modifying, the list is
        // validated as it stands. Any other editType leaves warning null and saves.
        if (this.activity.editType == CurveEditListActivity.CURVEADDLIST) {
            this.activity.curveList.add(this.activity.curve);
            warning = CurveEditListActivity.validateCurveList(this.activity.curveList);
            if (!StringUtils.isEmpty(warning)) {
                this.activity.curveList.remove(this.activity.curve);
            }
        }
        else if (this.activity.editType == CurveEditListActivity.CURVEMODIFYLIST) {
            warning = CurveEditListActivity.validateCurveList(this.activity.curveList);
        }
        if (StringUtils.isEmpty(warning)) {
            this.activity.returnResult();
            this.activity.finish();
            return;
        }
        // The warning dialog has a single confirm button and leaves the editor open for
        // corrections.
        new InputDialog(this.activity, new CurveEditSaveDialogListener(this)).setTexts(warning, null, "确认", null).show();
    }
}
