/*
 * Runs on the looper of the thread that created it and turns IoT service messages for one oven
 * into changes of BakeControlActivity's shared fields (ovenState, ready, connectionState,
 * firmwareVersion, lastMessage, showType, sendSucceeded, preheatMode) and its views. Device
 * messages are first filtered by deviceId. They are then dispatched on the command string in the
 * bundle, with the oven snapshot re-read from iotSdk on each reply while it is bound. Several
 * replies send a follow-up request (soft version, menu name, all status), so one reply drives the
 * next request. Messages 31 and 32 make a timed two-step local state change. After each handled
 * message the progress view lock follows activity.canControl().
 */
package com.dorvadex.coolshow.devices;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;

/**
 * HandlerLeak is silenced here; the handler keeps a strong reference to its activity for as long
 * as messages for it are queued.
 */
@SuppressLint("HandlerLeak")
class BakeControlHandler extends Handler {
    /**
     * All state the handler reads and writes lives on this activity; the handler keeps none of its
     * own.
     */
    final BakeControlActivity activity;

    BakeControlHandler(BakeControlActivity activity) {
        this.activity = activity;
    }

    /**
     * Handler's default handleMessage does nothing, so all the work is below.
     */
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle bundle = message.getData();
        switch (message.what) {
            default:
                break;
            case IotService.MSG_DEVICE: {
                if (bundle != null) {
                    // deviceCmd names the reply, deviceResult carries its outcome (compared with
                    // SUCCEED below), and deviceId names the oven it belongs to.
                    String atCommand = bundle.getString("deviceCmd");
                    String atResult = bundle.getString("deviceResult");
                    String deviceId = bundle.getString("deviceId");
                    // Messages for other ovens fall through to the return below, which also skips
                    // the lock update at the end.
                    if (deviceId.equals(activity.deviceId)) {
                        if (activity.iotSdk != null) {
                            // The full snapshot is read for every command, whether that command
                            // uses it or not, and logged on one line. ovenState is kept as text so
                            // it can be compared with "0", "1" and "4".
                            String ovenState = String.valueOf(activity.iotSdk.getOvenWorkStat(activity.deviceId));

                            int onlineStat = activity.iotSdk.getDeviceOnline(activity.deviceId);
                            int ovenUid = activity.iotSdk.getOvenUid(activity.deviceId);
                            int ovenDecaling = activity.iotSdk.getOvenDescalingStatus(activity.deviceId);
                            int ovenCentralTank = activity.iotSdk.getOvenTankStatus(activity.deviceId);
                            int ovenPassTime = activity.iotSdk.getOvenPassTime(activity.deviceId);
                            String runUid = String.valueOf(ovenUid);
                            LogUtils.debug("BakeControl", "atCmd = " + atCommand + " , atResult = " + atResult + " ,  onlineStat= " + onlineStat + ",state = " + ovenState + ",applianceId = " + activity.deviceId + ",runUid = " + runUid + ",PassTime = " + ovenPassTime);
                            // The dialog shows only while ready is false. Setting ready afterwards
                            // stops repeated NONETWORK replies from reopening it, until an OVSQ
                            // reply clears ready again.
                            if ("NONETWORK".equals(atCommand)) {
                                if (!activity.ready) {
                                    activity.ovenState = "7";
                                    activity.updateOvenStatus(activity.ovenState, 0, 0);
                                    activity.confirmDialog.setTexts(null, activity.getString(R.string.oven_no_network), null, activity.getString(R.string.dialog_ok));
                                    activity.confirmDialog.show();
                                }
                                activity.ready = true;
                            } else if (!"MOBILE".equals(atCommand) && !"WIFI".equals(atCommand)) {
                                if ("online".equals(atCommand)) {
                                    // Only an offline report acts here; online reports change
                                    // nothing.
                                    boolean onlineFlag = onlineStat != 0;
                                    if (!onlineFlag) {
                                        // The toast fires once per drop: connectionState becomes
                                        // 0, so later offline reports equal it and stay silent.
                                        if (activity.connectionState != onlineStat) {
                                            AppUtils.showToastFromRes(R.string.oven_went_offline);
                                            activity.connectionState = 0;
                                        }
                                        activity.ovenState = "7";
                                        activity.updateOvenStatus(activity.ovenState, 0, 0);
                                    }
                                } else if ("OVSQ".equals(atCommand)) {
                                    activity.ready = false;
                                    // A uid different from this screen's protoTag, while the work
                                    // state is neither "0" nor "1", shows the toast and closes the
                                    // screen; the rest of this branch still runs in this call.
                                    if (ovenUid != activity.protoTag && !"0".equals(ovenState) && !"1".equals(ovenState)) {
                                        AppUtils.showToastFromRes(R.string.oven_used_by_other);
                                        activity.finish();
                                    }
                                    // Stored before the test below so the loading dialog reacts to
                                    // the state just reported.
                                    activity.connectionState = onlineStat;
                                    activity.ovenState = ovenState;
                                    // Runs only while loading is shown and the oven is online. The
                                    // dialog is dismissed unless pendingFlag holds it open. Then
                                    // one follow-up is sent: the soft version while
                                    // firmwareVersion is 0, otherwise the menu name with last
                                    // argument 1.
                                    if (activity.loadingDialog.isShowing() && activity.connectionState != 0) {
                                        if (!activity.pendingFlag) activity.loadingDialog.dismiss();
                                        if (activity.firmwareVersion == 0)
                                            activity.iotSdk.setOvenGetSoftVersion(activity.deviceId);
                                        else
                                            activity.iotSdk.setOvenGetMenuName(activity.deviceId, activity.protoTag, activity.curveIndex, 1);
                                        activity.updateCurveStates();
                                    }
                                    if (activity.firmwareVersion == 0) {
                                        String softVersion = activity.iotSdk.getOvenSoftVersion(activity.deviceId);
                                        if (!StringUtils.isEmpty(softVersion)) {
                                            // The version text is read as hexadecimal, so "1A"
                                            // becomes 26. While it stays 0, each OVSQ reply asks
                                            // for it again.
                                            activity.firmwareVersion = Integer.parseInt(softVersion, 16);
                                        }
                                    }
                                    // lastMessage is fetched from the SDK only while empty, so a
                                    // new name is parsed on the next OVSQ reply, not this one;
                                    // once set, it is not refreshed here.
                                    if (!StringUtils.isEmpty(activity.lastMessage)) {
                                        LogUtils.debug("BakeControl", ",ovenNumName : " + activity.lastMessage);
                                        // menu name is "<recipe id>#<curve id>"
                                        String name[] = activity.lastMessage.split("#");
                                        // Example: "123#0" downloads recipe 123 with showType 1
                                        // when another recipe is loaded, and "#0" sets showType 3.
                                        // "#45" downloads curve 45 with showType 2 unless curve 45
                                        // is loaded. "123#" splits into one part, since trailing
                                        // empty strings are dropped, and is ignored.
                                        if (name != null && name.length == 2) {
                                            if (!StringUtils.isEmpty(name[0])) {
                                                // With no recipe loaded, the download starts without
                                                // setting showType.
                                                if (activity.recipePresenter.getRecipeInfo() != null && activity.recipePresenter.getRecipeInfo().recipe != null) {
                                                    long id = activity.recipePresenter.getRecipeInfo().recipe.recipe_id;
                                                    if (!name[0].equals(String.valueOf(id))) {
                                                        activity.showType = 1;
                                                        activity.downloadRecipe(Long.parseLong(name[0]), activity.getString(R.string.loading_recipe));
                                                    }
                                                } else
                                                    activity.downloadRecipe(Long.parseLong(name[0]), activity.getString(R.string.loading_recipe));
                                            } else if (name[1].equals("0")) {
                                                activity.showType = 3;
                                            } else {
                                                // Stays -1 when no curve is loaded, so any
                                                // non-negative curve id from the oven triggers a
                                                // download.
                                                long id = -1;
                                                if (activity.curvePresenter != null && activity.curvePresenter.getCurve() != null)
                                                    id = activity.curvePresenter.getCurve().curve_id.longValue();
                                                if (!name[1].equals(String.valueOf(id))) {
                                                    activity.showType = 2;
                                                    activity.downloadCurve(Long.parseLong(name[1]), activity.getString(R.string.loading_curve));
                                                }
                                            }
                                        }
                                    } else {
                                        activity.lastMessage = activity.iotSdk.getOvenMenuName(activity.deviceId);
                                    }
                                    // Preheat holds only when the oven reports preheat flag 1,
                                    // state "4" and zero passed time; any other combination clears
                                    // it.
                                    if (activity.iotSdk.getOvenPerHeat(activity.deviceId) == 1 && "4".equals(activity.ovenState) && activity.iotSdk.getOvenPassTime(activity.deviceId) == 0) activity.preheatMode = true;
                                    else activity.preheatMode = false;
                                    // Temperature and passed time are read again from the SDK
                                    // here, not taken from the values logged above.
                                    activity.updateOvenStatus(activity.ovenState, activity.iotSdk.getOvenCurrentTemp(activity.deviceId), activity.iotSdk.getOvenPassTime(activity.deviceId));
                                    // Descaling and tank progress are shown only when
                                    // DeviceConfig.isCstOrYbtOven() is false.
                                    if (!DeviceConfig.isCstOrYbtOven())
                                        activity.setProgressValues(ovenDecaling, ovenCentralTank);
                                } else if ("OVSMN".equals(atCommand)) {
                                    // SUCCEED only ever sets sendSucceeded; nothing in this
                                    // handler clears it.
                                    if ("SUCCEED".equals(atResult)) {
                                        activity.sendSucceeded = true;
                                    }
                                    LogUtils.debug("BakeControl", "menu name OVSMN:atResult : " + atResult + ",isSuccessForSendResult: " + activity.sendSucceeded);
                                } else if ("OVSMTEx".equals(atCommand)) {
                                    if ("SUCCEED".equals(atResult)) {
                                        activity.sendSucceeded = true;
                                    }
                                    LogUtils.debug("BakeControl", "menu temp OVSMTEx:atResult : " + atResult + ",isSuccessForSendResult");
                                } else if ("OVCIC".equals(atCommand)) {
                                    if ("SUCCEED".equals(atResult)) {
                                        activity.sendSucceeded = true;
                                    }
                                    LogUtils.debug("BakeControl", "menu checkall OVCIC:atResult : " + atResult + ",isSuccessForSendResult");
                                } else if ("OVCEC".equals(atCommand)) {
                                    if ("SUCCEED".equals(atResult)) {
                                        activity.sendSucceeded = true;
                                    }
                                    LogUtils.debug("BakeControl", "menc execute OVCEC:atResult : " + atResult + ",isSuccessForSendResult");
                                } else if ("OVCOOK".equals(atCommand)) {
                                    // A status request goes out after any OVCOOK reply, whether it
                                    // succeeded or not.
                                    activity.iotSdk.setOvenGetAllStatus(activity.deviceId);
                                    if ("SUCCEED".equals(atResult)) {
                                        activity.sendSucceeded = true;
                                    }
                                    LogUtils.debug("BakeControl", "menc execute OVCOOK:atResult : " + atResult + ",isSuccessForSendResult");
                                } else if ("OVSET".equals(atCommand)) {
                                    if ("SUCCEED".equals(atResult)) {
                                        activity.sendSucceeded = true;
                                    }
                                } else if ("KLKJ".equals(atCommand)) {
                                    if ("SUCCEED".equals(atResult)) {

                                    }
                                } else if ("KLCXB".equals(atCommand)) {
                                    // For a non-empty soft version reply, this sets
                                    // firmwareVersion from hex and asks for the menu name with
                                    // last argument 0, unlike the 1 sent after an OVSQ reply.
                                    String ovenFirmwareVersion = activity.iotSdk.getOvenSoftVersion(activity.deviceId);
                                    if (!StringUtils.isEmpty(ovenFirmwareVersion)) {
                                        activity.firmwareVersion = Integer.parseInt(ovenFirmwareVersion, 16);
                                        activity.iotSdk.setOvenGetMenuName(activity.deviceId, activity.protoTag, activity.curveIndex, 0);
                                    }
                                    LogUtils.debug("BakeControl", "menc execute KLCXB:atResult : " + atResult + ",isSuccessForSendResult , ovenFirmwareVersion：" + ovenFirmwareVersion);
                                } else if ("OVGMN".equals(atCommand)) {
                                    // After the menu name reply a full status request follows,
                                    // whose OVSQ reply can take the name into lastMessage.
                                    activity.iotSdk.setOvenGetAllStatus(activity.deviceId);
                                }
                            }
                        }
                        // Leaves the switch so the lock update at the end runs.
                        break;
                    }
                }
                // no data or a message for another device: leave the control state untouched
                return;
            }
            // Sets state "5" at once and posts message 32 to ovenListener after 1000 ms.
            case 31:
                activity.loadingDialog.dismiss();
                activity.ovenState = "5";
                activity.updateOvenStatus(activity.ovenState, 0, 0);
                activity.ovenListener.sendEmptyMessageDelayed(32, 1000L);
                break;

            // Sets state "4" with preheat on, without reading the SDK.
            case 32:
                activity.ovenState = "4";
                activity.preheatMode = true;
                activity.updateOvenStatus(activity.ovenState, 0, 0);
                break;
        }
        // The lock mirrors canControl() after every message that reaches here, including 31, 32
        // and unknown codes.
        if (!activity.canControl()) activity.progressView.setLocked(true);
        else activity.progressView.setLocked(false);
    }
}
