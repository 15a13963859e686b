package com.dorvadex.coolshow.devices.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.yibaker.util.LogUtils;

import java.util.Iterator;

/**
 * Applies device status messages to the matching bound device. Only what == 128 is acted on, and
 * the result is mirrored into the static ovenStates map.
 */
@SuppressLint("HandlerLeak")
class DeviceStateHandler extends Handler {

    final NewDeviceListFragment fragment;

    DeviceStateHandler(NewDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        Bundle localBundle = paramMessage.getData();
        String applianceId = localBundle.getString("deviceId");
        BindDeviceBean localBindDeviceBean = null;
        if (applianceId != null) {
            if (this.fragment.boundDevices.data == null) ;
            // When a deviceId is given, the message is dropped if the list is null or no bound
            // device has that id.
            if (this.fragment.boundDevices.data == null)
                return;

            Iterator devices = this.fragment.boundDevices.data.iterator();
            while (devices.hasNext()) {
                BindDeviceBean bean = (BindDeviceBean) devices.next();
                if (applianceId.equals(bean.getDeviceId())) {
                    localBindDeviceBean = bean;
                    break;
                }
            }
            if (localBindDeviceBean == null)
                return;
        }

        switch (paramMessage.what) {
            case 128:
                if (localBindDeviceBean == null)
                    break;
                String atCmd = localBundle.getString("deviceCmd");
                String atResult = localBundle.getString("deviceResult");
                LogUtils.debug("BakeControl",
                        "atCmd = " + atCmd + " , atResult = " + atResult
                                + " ,  strType "
                                + " = " + "onlineStat= "
                                + this.fragment.iotSdk.getDeviceOnline(applianceId)
                                + "," + "state = "
                                + this.fragment.iotSdk
                                .getOvenWorkStat(applianceId)
                                + "," + "applianceId" + applianceId);
                // onlineStat is refreshed from the SDK on every such message, before the
                // command-specific branches read it.
                localBindDeviceBean.onlineStat = this.fragment.iotSdk
                        .getDeviceOnline(applianceId);
                // NONETWORK forces state "7" and refreshes only when the state was not already
                // "7", so repeats do not redraw the list.
                if (("NONETWORK".equals(atCmd))
                        && (!"7".equals(localBindDeviceBean.ovenState))) {
                    localBindDeviceBean.ovenState = "7";
                    if (this.fragment.deviceAdapter != null)
                        this.fragment.refreshAll();
                } else if (!"MOBILE".equals(atCmd) && !"WIFI".equals(atCmd)) {
                    if ("online".equals(atCmd)) {
                        // "online" with onlineStat 0 means the device is offline, so the state
                        // becomes "7".
                        if (localBindDeviceBean.onlineStat == 0) {
                            localBindDeviceBean.ovenState = "7";
                            if (this.fragment.deviceAdapter != null)
                                this.fragment.refreshAll();
                        }
                    } else if (!"OVFQ".equals(atCmd)) {
                        if ("OVSQ".equals(atCmd)) {
                            // OVSQ takes the state from the oven work state, and work state 4 is
                            // shown as "6".
                            localBindDeviceBean.ovenState = ""
                                    + this.fragment.iotSdk
                                    .getOvenWorkStat(applianceId);
                            if ("4".equals(localBindDeviceBean.ovenState))
                                localBindDeviceBean.ovenState = "6";
                            // Created as a seven-slot array only when absent, so existing values
                            // survive later OVSQ messages.
                            if (localBindDeviceBean.ovenFunction == null)
                                localBindDeviceBean.ovenFunction = new Integer[7];
                            // The version request is sent once per bean; the flag is set before
                            // the call.
                            if (!localBindDeviceBean.getIsGetOnceVersion()) {
                                localBindDeviceBean.isGetOnceVersion = true;
                                this.fragment.iotSdk
                                        .setOvenGetSoftVersion(applianceId);
                            }
                            String ovenSoftVersion = this.fragment.iotSdk
                                    .getOvenSoftVersion(applianceId);
                            if (!TextUtils.isEmpty(ovenSoftVersion)) ;
                            // runId is what a tap on a device in state "2" to "6" compares with
                            // the user's proto_tag.
                            localBindDeviceBean.runId = this.fragment.iotSdk
                                    .getOvenUid(applianceId);
                            if (this.fragment.deviceAdapter != null) {
                                this.fragment.refreshAll();
                            }
                        } else if ("KLCXB".equals(atCmd)) {
                            String ovenSoftVersion = this.fragment.iotSdk.getOvenSoftVersion(applianceId);
                            if (!TextUtils.isEmpty(ovenSoftVersion)) ;
                            LogUtils.debug("KLCXB , ovenFirmwareVersion:"
                                    + localBindDeviceBean.ovenFirmwareVersion);
                        }
                    }
                }
                // A message with neither command nor result marks the device as state "7" when
                // onlineStat is 3 or 0.
                if ((atCmd == null) && (atResult == null)) {
                    if (localBindDeviceBean.onlineStat == 3) {
                        localBindDeviceBean.ovenState = "7";
                    }
                    if (localBindDeviceBean.onlineStat == 0) {
                        localBindDeviceBean.ovenState = "7";
                    }
                }
                // Written after all branches, so the shared map always gets the final state of
                // this message.
                NewDeviceListFragment.ovenStates
                        .put(localBindDeviceBean.getDeviceId(),
                                localBindDeviceBean.ovenState);
                break;
        }
    }
}
