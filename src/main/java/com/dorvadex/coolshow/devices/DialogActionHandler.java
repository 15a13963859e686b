/*
 * Handles both buttons of the activity's shared confirm dialog and picks the action from the
 * dialog's tag string. Other tasks set that tag before showing the dialog. The tag decides whether
 * confirming leaves the screen, stops, resumes or finishes a bake, or only dismisses the dialog.
 * Each tag is compared with the literal first, so a null or unknown tag does nothing.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;

import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ConfirmCallback;
import com.dorvadex.yibaker.util.AppUtils;

class DialogActionHandler extends ConfirmCallback {
    final BakeControlActivity activity;

    DialogActionHandler(BakeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if("Back".equals(activity.confirmDialog.getTag())) {
            activity.finish();
        } else if("Stop".equals(activity.confirmDialog.getTag())) {
            activity.ovenState = "1";
            if(activity.iotSdk != null) {
                // Sets the lamp to the opposite of its current setting: a current value of 1 sends
                // 0, and any other value sends 1.
                activity.iotSdk.setOvenLamp(activity.deviceId, activity.protoTag, activity.iotSdk.getOvenLampSet(activity.deviceId) == 1?0:1, 1);
                boolean powerOn = activity.iotSdk.getOvenPower(activity.deviceId) == 1;
                if(!powerOn) {
                    activity.showStatus(AppUtils.getStringRes(R.string.no_work));
                }

                // A return of 1 from the cancel command also shows the idle status, so that status
                // can be set twice.
                if(activity.iotSdk.setOvenCancelExcuteCurve(activity.deviceId, activity.protoTag, activity.curveIndex, 1) == 1) {
                    activity.showStatus(AppUtils.getStringRes(R.string.no_work));
                }
            } else {
                activity.showStatus(AppUtils.getStringRes(R.string.no_work));
            }

            // Controls are disabled for Stop whether or not the SDK was available.
            activity.progressView.setControlsEnabled(false);
        } else if("Sure".equals(activity.confirmDialog.getTag())) {
            if(activity.confirmDialog.isShowing()) {
                activity.confirmDialog.dismiss();
            }
        } else if("Goon".equals(activity.confirmDialog.getTag())) {
            activity.ovenState = "3";
            if(activity.iotSdk != null) {
                // Goon and preheatFinish send the same resume command. Goon's progress text
                // depends on deviceIdType.
                activity.iotSdk.setOvenPauseOrContinueCurve(activity.deviceId, activity.protoTag, activity.curveIndex, 1, 1);
            }

            activity.progressView.progressCircle.setText(AppUtils.getStringRes(activity.deviceIdType == CurveContent.Yibaker_Device?R.string.working:R.string.status_workingf));
            if(activity.confirmDialog.isShowing()) {
                activity.confirmDialog.dismiss();
            }
        } else if("Finish".equals(activity.confirmDialog.getTag())) {
            activity.clearStatus();
            activity.ovenState = "8";
            activity.progressView.setControlsEnabled(false);
            // Only showType 1 with loaded recipe info opens the dish details screen, passing
            // recipe_id. onCancel does the same cleanup without this step.
            if(activity.showType == 1) {
                if(activity.recipePresenter.getRecipeInfo() != null) {
                    Intent intent = new Intent(activity, DishDetailsActivity.class);
                    intent.putExtra("recipe_id", activity.recipePresenter.getRecipeInfo().recipe.recipe_id);
                    activity.startActivity(intent);
                }
            }
        } else if("preheatFinish".equals(activity.confirmDialog.getTag())) {
            activity.ovenState = "3";
            if(activity.iotSdk != null) {
                activity.iotSdk.setOvenPauseOrContinueCurve(activity.deviceId, activity.protoTag, activity.curveIndex, 1, 1);
            }

            // Unlike Goon, this branch sets a fixed progress text and does not dismiss the dialog.
            activity.progressView.progressCircle.setProgressText("烘焙中");
        }

    }

    @Override
    public void onCancel() {
        if("Finish".equals(activity.confirmDialog.getTag())) {
            activity.clearStatus();
            activity.ovenState = "8";
            activity.progressView.setControlsEnabled(false);
        }

    }
}
