/*
 * Builds a temperature curve from the activity's segments, sends it to the oven through iotSdk and
 * then asks the oven to run it. The full sequence is retried up to three times: the menu name, one
 * curve-temperature command per segment, an optional check, then execute. Each command is paired
 * with waitForResponse. How a segment maps to upper, middle and lower temperatures plus fork and
 * fan flags depends on firmwareVersion and bake_model. Success posts BakeRunningTask to the UI
 * thread. Failure posts ErrorDialogTask, and a too-low temperature on older firmware posts
 * TempErrorDialogTask.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;

class BakeStartTask implements Runnable {
    final BakeControlActivity activity;

    BakeStartTask(BakeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String contentId = this.activity.getCurrentContentId();
        // With no content id, a toast is shown and nothing is sent. The try block is skipped, so
        // this branch neither sets pendingFlag nor touches the loading dialog.
        if(StringUtils.isEmpty(contentId)) {
            AppUtils.showToastFromRes(R.string.tip_failed_for_auto);
        } else {
            try {
                LogUtils.info("BakeControl", "showType:" + activity.showType + ",曲线段:" + activity.curveContents.size());
                boolean started = false;
                // Stays true until the finally block, covering every retry.
                activity.pendingFlag = true;

                // up to three attempts to send the curve to the oven
                for(int attempts = 3; attempts-- > 0; ) {
                    // Re-read on each attempt, so the menu-name command carries the progress
                    // circle's current maximum along with the segment count.
                    activity.totalBakeTime = this.activity.progressView.progressCircle.getMax();
                    activity.iotSdk.setOvenMenuName(activity.deviceId, activity.protoTag, activity.curveIndex, activity.curveContents.size(), activity.totalBakeTime, contentId, 1);
                    if(!activity.waitForResponse()) {
                        continue;
                    }

                    // Reset on each attempt. It is a running total of segment times that includes
                    // the current segment, so segment times 10, 20 and 15 are sent as 10, 30 and
                    // 45.
                    int bakeBeginTime = 0;

                    for(int index = 0; index < activity.curveContents.size(); ++index) {
                        // Every temperature starts at 0 and every switch starts off, so each mode
                        // sets only what it uses.
                        int tempMiddle = 0;
                        int tempUpper = 0;
                        int tempLower = 0;
                        boolean upperOn = false;
                        boolean lowerOn = false;
                        boolean forkOn = false;
                        boolean fanOn = false;

                        LogUtils.info("ovenFirmwareVersion = " + activity.firmwareVersion);
                        // A firmwareVersion of 0 takes the per-mode branch below, as does any
                        // version of 533 or higher.
                        if(activity.firmwareVersion < 533 && activity.firmwareVersion != 0) {
                            // older firmware: one temperature for every heater, at least 60
                            CurveContent content = activity.curveContents.get(index);
                            int bakeModel = content.bake_model;
                            tempUpper = content.getBakeTemp();
                            tempMiddle = content.getBakeTemp();
                            tempLower = content.getBakeTemp();
                            // All three temperatures equal the segment temperature, so this
                            // rejects any segment below 60. The return skips the remaining retries
                            // and the error dialog, but the finally block still runs.
                            if(tempUpper < 60 || tempMiddle < 60 || tempLower < 60) {
                                activity.runOnUiThread(new TempErrorDialogTask(this));
                                return;
                            }

                            bakeBeginTime += content.getBakeTime();
                            // On this path fork and fan are sent as 0. bake_notifications becomes
                            // 1 or 0.
                            activity.iotSdk.setOvenCurveTemp(activity.deviceId, activity.protoTag, activity.curveIndex, index, bakeBeginTime, tempUpper, tempMiddle, tempLower, 0, 0, content.bake_notifications?1:0, 1);
                            if(!activity.waitForResponse()) {
                                // An unacknowledged segment ends the segment loop, and the attempt
                                // goes on to the check and execute commands.
                                break;
                            }
                        } else {
                            CurveContent content = activity.curveContents.get(index);
                            // Bake_All, Bake_Thaw and unlisted models copy one temperature to all
                            // three heaters. Bake_Hot_Wind and Bake_Up_Down take a separate lower
                            // temperature from getBakeDownTemp. Bake_Fermentation and Bake_Down
                            // drive only the lower heater, and the middle temperature stays 0
                            // except in the copying cases.
                            switch(content.bake_model) {
                                case CurveContent.Bake_Up_Fork:
                                    tempUpper = content.getBakeTemp();
                                    upperOn = true;
                                    forkOn = true;
                                    break;
                                case CurveContent.Bake_Hot_Wind:
                                    tempUpper = content.getBakeTemp();
                                    tempLower = content.getBakeDownTemp();
                                    lowerOn = true;
                                    fanOn = true;
                                    upperOn = true;
                                    break;
                                case CurveContent.Bake_Up_Wind:
                                    tempUpper = content.getBakeTemp();
                                    upperOn = true;
                                    fanOn = true;
                                    break;
                                case CurveContent.Bake_Up_Down:
                                    tempUpper = content.getBakeTemp();
                                    tempLower = content.getBakeDownTemp();
                                    lowerOn = true;
                                    upperOn = true;
                                    break;
                                case CurveContent.Bake_All:
                                    tempLower = content.getBakeTemp();
                                    fanOn = true;
                                    lowerOn = true;
                                    upperOn = true;
                                    tempMiddle = tempLower;
                                    tempUpper = tempLower;
                                    forkOn = true;
                                    break;
                                case CurveContent.Bake_Fermentation:
                                    tempLower = content.getBakeTemp();
                                    lowerOn = true;
                                    break;
                                case CurveContent.Bake_Thaw:
                                    tempLower = content.getBakeTemp();
                                    lowerOn = true;
                                    upperOn = true;
                                    tempMiddle = tempLower;
                                    tempUpper = tempLower;
                                    break;
                                case CurveContent.Bake_Down:
                                    tempLower = content.getBakeTemp();
                                    lowerOn = true;
                                    break;
                                // Any unlisted bake_model gets the same settings as Bake_All.
                                default:
                                    tempLower = content.getBakeTemp();
                                    fanOn = true;
                                    lowerOn = true;
                                    upperOn = true;
                                    tempMiddle = tempLower;
                                    tempUpper = tempLower;
                                    forkOn = true;
                            }

                            bakeBeginTime += content.getBakeTime();
                            LogUtils.info("BakeControl", "tempU:" + tempUpper + upperOn + ",tempM:" + tempMiddle + forkOn + ",tempD:" + tempLower + lowerOn + ",isFork:" + forkOn + ",isFan:" + fanOn + "," + "bakeBeginTime" + bakeBeginTime + "," + "notify:" + content.bake_notifications);
                            // Sent with the cumulative end time, with fork, fan and notification
                            // flags as 1 or 0.
                            activity.iotSdk.setOvenCurveTemp(activity.deviceId, activity.protoTag,activity. curveIndex, index, bakeBeginTime, tempUpper, tempMiddle, tempLower, forkOn?1:0, fanOn?1:0, content.bake_notifications?1:0, 1);
                            if(!activity.waitForResponse()) {
                                break;
                            }
                        }
                    }

                    // An unacknowledged check or execute restarts the attempt, which resends the
                    // menu name and the whole curve.
                    if(activity.checkCurveRequired) {
                        activity.iotSdk.setOvenCheckCurve(activity.deviceId, activity.protoTag, activity.curveIndex, 1);
                        if(!activity.waitForResponse()) {
                            continue;
                        }
                    }

                    activity.iotSdk.setOvenExcuteCurve(activity.deviceId, activity.protoTag, activity.curveIndex, 1);
                    started = activity.waitForResponse();
                    if(!started) {
                        continue;
                    }

                    // Reached only when execute was acknowledged. The lamp command is not awaited,
                    // and the loop ends here.
                    activity.ovenState = "5";
                    activity.iotSdk.setOvenLamp(activity.deviceId, activity.protoTag, 1, 1);
                    activity.runOnUiThread(new BakeRunningTask(this));
                    activity.suppressTip = true;
                    break;
                }

                // A cancelled wait skips the error dialog, and the finally block still runs.
                if(activity.cancelWait) {
                    return;
                }

                // started is true only when the loop ended through the break after an acknowledged
                // execute.
                if(!started) {
                    activity.runOnUiThread(new ErrorDialogTask(this));
                }
            } catch (Exception e) {
                // Any exception gets the same error dialog as exhausted retries.
                activity.runOnUiThread(new ErrorDialogTask(this));
            } finally {
                // Runs on every exit from the try, including the temperature-error and cancel
                // returns. It also dismisses the loading dialog and lets outside touches cancel
                // it.
                activity.pendingFlag = false;
                activity.loadingDialog.dismiss();
                activity.loadingDialog.setCanceledOnTouchOutside(true);
            }

        }
    }
}
