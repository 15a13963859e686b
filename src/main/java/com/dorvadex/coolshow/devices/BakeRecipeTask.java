/*
 * Sends a prepared bake program to the oven through the activity's iotSdk and retries the whole
 * sequence up to three times. Each command is followed by waitForResponse, and a false result
 * abandons the current attempt. On success it records a new ovenState, switches the lamp on and
 * posts BakeRecipeRunningTask to the UI thread. On failure or exception it posts
 * RecipeErrorDialogTask. pendingFlag stays true for the whole exchange, and the loading dialog is
 * closed at the end.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.yibaker.util.LogUtils;

class BakeRecipeTask implements Runnable {
    final BakeControlActivity activity;

    BakeRecipeTask(BakeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The content id is read once and reused by every attempt.
        String contentId = this.activity.getCurrentContentId();

        try {
            LogUtils.info("BakeControl", "showType:" + activity.showType + ",曲线段:" + activity.curveContents.size());
            activity.pendingFlag = true;
            boolean success = false;

            // up to three attempts to start the bake on the oven
            for(int attempts = 3; attempts-- > 0; ) {
                // Re-read on each attempt, so the menu-name command carries the progress circle's
                // current maximum together with the segment count.
                activity.totalBakeTime = this.activity.progressView.progressCircle.getMax();
                activity.iotSdk.setOvenMenuName(activity.deviceId, activity.protoTag, activity.curveIndex, activity.curveContents.size(), activity.totalBakeTime, contentId, 1);
                success = activity.waitForResponse();
                if(!success) {
                    continue;
                }

                // For showType 2, each segment is sent in order and acknowledged. The loop's
                // success condition stops at the first segment that is not acknowledged.
                if(activity.showType != 1) {
                    for(int index = 0; index < activity.curveContents.size() && success; ++index) {
                        CurveContent content = activity.curveContents.get(index);
                        // For showType 3, only the first segment is sent, as a single run mode.
                        // The break skips its waitForResponse, so success keeps the menu-name
                        // result.
                        if(3 == activity.showType) {
                            activity.iotSdk.setOvenRunMode(activity.deviceId, activity.protoTag, content.getTianzuoMode(), content.getBakeTime(), content.getBakeTemp(), 1);
                            break;
                        }

                        if(2 == activity.showType) {
                            activity.iotSdk.setOvenCurveRunMode(activity.deviceId, activity.protoTag, activity.curveIndex, index, content.getBakeTime(), content.getBakeTemp(), content.getTianzuoMode(), 1);
                        }

                        success = activity.waitForResponse();
                    }
                }

                // With showType 2, the curve is optionally checked and then executed. A failed
                // check or execute starts the next attempt.
                if(2 == activity.showType) {
                    if(activity.checkCurveRequired) {
                        activity.iotSdk.setOvenCheckCurve(activity.deviceId, activity.protoTag, activity.curveIndex, 1);
                        if(!activity.waitForResponse()) {
                            continue;
                        }
                    }

                    activity.iotSdk.setOvenExcuteCurve(activity.deviceId, activity.protoTag, activity.curveIndex, 1);
                    success = activity.waitForResponse();
                    if(!success) {
                        continue;
                    }
                }

                if(1 == activity.showType) {
                    String recipeNo = activity.recipePresenter.getRecipeInfo().recipe.recipe_no;
                    // The recipe number is upper-cased. When it is null, a fixed default code is
                    // sent instead.
                    if(recipeNo != null) {
                        activity.iotSdk.setOvenExcuteCurveNow(activity.deviceId, activity.protoTag, recipeNo.toUpperCase(), 1);
                    } else {
                        activity.iotSdk.setOvenExcuteCurveNow(activity.deviceId, activity.protoTag, "A01", 1);
                    }

                    success = activity.waitForResponse();
                    if(!success) {
                        continue;
                    }
                }

                // Reached only after every step for the current showType was acknowledged. The
                // lamp command is sent without waiting for a reply.
                activity.ovenState = "3";
                activity.iotSdk.setOvenLamp(activity.deviceId, activity.protoTag, 1, 1);
                activity.runOnUiThread(new BakeRecipeRunningTask(this));
                activity.suppressTip = true;
                break;
            }

            // A cancelled wait ends without an error dialog, but the finally block still resets
            // pendingFlag and the dialog.
            if(activity.cancelWait) {
                return;
            }

            if(!success) {
                activity.runOnUiThread(new RecipeErrorDialogTask(this));
            }
        } catch (Exception e) {
            activity.runOnUiThread(new RecipeErrorDialogTask(this));
        } finally {
            // Cleared on every exit path, including the cancel return.
            activity.pendingFlag = false;
            activity.loadingDialog.dismiss();
            activity.loadingDialog.setCanceledOnTouchOutside(true);
        }

    }
}
