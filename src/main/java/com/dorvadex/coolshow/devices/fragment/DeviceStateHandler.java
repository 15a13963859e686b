/*
 * Applies device reports from the IoT service to the fragment's bound-device beans on the
 * handler's thread. A message's deviceId is matched to a bean in boundDevices.data. MSG_DEVICE
 * reports then set that bean's onlineStat, ovenState, runId and version flag from the atCmd value
 * and the SDK's getters. The handler refreshes the fragment's list when its adapter exists and
 * mirrors the resulting state into the static NewDeviceListFragment.ovenStates map.
 */
package com.dorvadex.coolshow.devices.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.yibaker.util.LogUtils;

import java.util.Iterator;

@SuppressLint("HandlerLeak")
class DeviceStateHandler extends Handler {

    final NewDeviceListFragment fragment;

    DeviceStateHandler(NewDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        String applianceId = data.getString("deviceId");
        BindDeviceBean device = null;
        // A message naming a device that is not bound, or arriving before the device list exists,
        // is dropped. A message with no deviceId keeps device null and so does nothing in the
        // MSG_DEVICE case.
        if (applianceId != null) {
            if (this.fragment.boundDevices.data == null)
                return;

            Iterator<BindDeviceBean> devices = this.fragment.boundDevices.data.iterator();
            while (devices.hasNext()) {
                BindDeviceBean bean = devices.next();
                if (applianceId.equals(bean.getDeviceId())) {
                    device = bean;
                    break;
                }
            }
            if (device == null)
                return;
        }

        switch (msg.what) {
            case IotService.MSG_DEVICE:
                if (device == null)
                    break;
                String atCmd = data.getString("deviceCmd");
                String atResult = data.getString("deviceResult");
                LogUtils.debug("BakeControl",
                        "atCmd = " + atCmd + " , atResult = " + atResult
                                + " ,  strType "
                                + " = " + "onlineStat= "
                                + this.fragment.iotSdk.getDeviceOnline(applianceId)
                                + "," + "state = "
                                + this.fragment.iotSdk
                                .getOvenWorkStat(applianceId)
                                + "," + "applianceId" + applianceId);
                // onlineStat is re-read from the SDK on every MSG_DEVICE, so the checks below for
                // 0 and 3 see the current value rather than one left from an earlier message.
                device.onlineStat = this.fragment.iotSdk
                        .getDeviceOnline(applianceId);
                // NONETWORK moves the device to state 7 and refreshes only when it was not already
                // 7, so repeated reports do not redraw the list; MOBILE and WIFI change nothing
                // here.
                if (("NONETWORK".equals(atCmd))
                        && (!"7".equals(device.ovenState))) {
                    device.ovenState = "7";
                    if (this.fragment.deviceAdapter != null)
                        this.fragment.refreshAll();
                } else if (!"MOBILE".equals(atCmd) && !"WIFI".equals(atCmd)) {
                    if ("online".equals(atCmd)) {
                        if (device.onlineStat == 0) {
                            device.ovenState = "7";
                            if (this.fragment.deviceAdapter != null)
                                this.fragment.refreshAll();
                        }
                    } else if (!"OVFQ".equals(atCmd)) {
                        // OVSQ copies the SDK work state as a decimal string, remapping 4 to 6: a
                        // reported 4 is stored as "6", while any other number is stored as itself.
                        if ("OVSQ".equals(atCmd)) {
                            device.ovenState = ""
                                    + this.fragment.iotSdk
                                    .getOvenWorkStat(applianceId);
                            if ("4".equals(device.ovenState))
                                device.ovenState = "6";
                            if (device.ovenFunction == null)
                                device.ovenFunction = new Integer[7];
                            // isGetOnceVersion makes the software-version request go out only on
                            // the first OVSQ for each bean.
                            if (!device.getIsGetOnceVersion()) {
                                device.isGetOnceVersion = true;
                                this.fragment.iotSdk
                                        .setOvenGetSoftVersion(applianceId);
                            }
                            String ovenSoftVersion = this.fragment.iotSdk
                                    .getOvenSoftVersion(applianceId);
                            // runId is what DeviceItemClickListener compares with the user's
                            // proto_tag before opening a device in states 2 to 6.
                            device.runId = this.fragment.iotSdk
                                    .getOvenUid(applianceId);
                            if (this.fragment.deviceAdapter != null) {
                                this.fragment.refreshAll();
                            }
                        } else if ("KLCXB".equals(atCmd)) {
                            String ovenSoftVersion = this.fragment.iotSdk.getOvenSoftVersion(applianceId);
                            LogUtils.debug("KLCXB , ovenFirmwareVersion:"
                                    + device.ovenFirmwareVersion);
                        }
                    }
                }
                // A report with neither a command nor a result counts as offline when onlineStat
                // is 0 or 3, setting state 7 without a refresh.
                if ((atCmd == null) && (atResult == null)) {
                    if (device.onlineStat == 3) {
                        device.ovenState = "7";
                    }
                    if (device.onlineStat == 0) {
                        device.ovenState = "7";
                    }
                }
                // Written for every MSG_DEVICE on a bound device, even when the state did not
                // change.
                NewDeviceListFragment.ovenStates
                        .put(device.getDeviceId(),
                                device.ovenState);
                break;
        }
    }
}
