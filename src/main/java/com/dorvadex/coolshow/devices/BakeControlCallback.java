/*
 * Reacts to the bake timer for BakeControlActivity by reading and changing the activity's stage,
 * curve, sound and dialog state directly. Start and each tick refresh curve states. A tick that
 * lands exactly on the current stage's end time may pause with a prompt, and finish shows the
 * closing dialog.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.devices.view.BakeTimerListener;
import com.dorvadex.yibaker.util.AppUtils;

class BakeControlCallback extends BakeTimerListener
{
    final BakeControlActivity activity;
    
    BakeControlCallback(final BakeControlActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTick(final int stage, final int time) {
        // Until stageEndTimes exists and covers currentStage, ticks do nothing, not even the
        // curve-state refresh.
        if (this.activity.stageEndTimes != null && this.activity.stageEndTimes.length > this.activity.currentStage) {
            // pause at the end of a stage whose curve asks for a notification
            if (this.activity.progressView.progressCircle.getProgress() == this.activity.stageEndTimes[this.activity.currentStage] && this.activity.currentStage != this.activity.stageEndTimes.length - 1 && this.activity.curveContents.size() > this.activity.currentStage + 1 && this.activity.curveContents.get(this.activity.currentStage).bake_notifications) {
                // The pause needs a later stage in both stageEndTimes and curveContents. The
                // dialog tagged "Goon" shows the current stage's bake_content with a single OK
                // button.
                this.activity.ovenState = "4";
                this.activity.initSound();
                this.activity.confirmDialog.setTexts(this.activity.curveContents.get(this.activity.currentStage).bake_content, null, null, this.activity.getString(R.string.dialog_ok)).setTag("Goon").show();
                this.activity.updateOvenStatus(this.activity.ovenState, 0, this.activity.stageEndTimes[this.activity.currentStage]);
            }
            this.activity.updateCurveStates();
        }
    }
    
    @Override
    public void onStart() {
        this.activity.updateCurveStates();
    }
    
    @Override
    public void onFinish() {
        this.activity.progressView.progressCircle.setText((CharSequence)AppUtils.getStringRes(R.string.bake_over));
        this.activity.initSound();
        // showType 1 offers close and see-recipe buttons; any other value offers OK only.
        if (this.activity.showType == 1) {
            this.activity.confirmDialog.setTexts(null, this.activity.getString(R.string.bake_done_recipe), this.activity.getString(R.string.dialog_close), this.activity.getString(R.string.bake_see_recipe));
        }
        else {
            this.activity.confirmDialog.setTexts(null, this.activity.getString(R.string.bake_done), null, this.activity.getString(R.string.dialog_ok));
        }
        this.activity.confirmDialog.setTag("Finish").show();
    }
}
