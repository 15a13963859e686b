/*
 * Processes IoT service messages about devices and updates the matching entry in the device list
 * activity's devicePage. A message's deviceId is looked up in devicePage.data, and the message is
 * dropped if that list is null or no entry matches. For MSG_DEVICE it reads the command and result
 * strings and refreshes the entry's online status from iotSdk. It then adjusts ovenState according
 * to the command, redraws the adapter where the state changed, and records the final ovenState in
 * the static ovenStates map keyed by device id. Other message types are ignored.
 */
package com.dorvadex.coolshow.dishes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.yibaker.util.LogUtils;

@SuppressLint("HandlerLeak")
class DeviceMessageHandler extends Handler {
    final TianzhuoDeviceListActivity activity;
    DeviceMessageHandler(TianzhuoDeviceListActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        // The bundle keys deviceId, deviceCmd and deviceResult are the contract with whatever
        // sends these messages.
        String deviceId = data.getString("deviceId");
        String atCmd = null;
        String atResult = null;
        BindDeviceBean bindDeviceBean = null;

        if (deviceId != null) {
            if (activity.devicePage.data == null){

            }
            if (activity.devicePage.data == null){
                return;
            }
            // Linear search by device id; if the list holds duplicates, the first match wins.
            for (BindDeviceBean bean : activity.devicePage.data) {
                if (deviceId.equals(bean.getDeviceId())) {
                    bindDeviceBean = bean;
                    break;
                }
            }
            if (bindDeviceBean == null) {
                return;
            }
        }

        switch (msg.what) {
            case IotService.MSG_DEVICE:
                atCmd = data.getString("deviceCmd");
                atResult = data.getString("deviceResult");
                LogUtils.debug( "BakeControl", "atCmd = " +atCmd+" , atResult = "+atResult+ " ,  strType = onlineStat= "+
                        activity.iotSdk.getDeviceOnline(deviceId)+",state = "+activity.iotSdk.getOvenWorkStat(deviceId)+",applianceId"+deviceId);

                //设置当前的deviceId 在线状态
                bindDeviceBean.onlineStat = activity.iotSdk.getDeviceOnline(deviceId);
                //网络错误 ，关闭此设备
                if ("NONETWORK".equals(atCmd) ) {

                    // State is changed and the list redrawn only when ovenState is not already
                    // "7", so repeated NONETWORK messages do not trigger repeated refreshes.
                    if (!"7".equals(bindDeviceBean.ovenState))
                    {
                        bindDeviceBean.ovenState = "7";
                        if (activity.deviceAdapter!=null)
                        {
                            activity.refreshAdapter();

                        }
                    }

                } else if (("MOBILE".equals(atCmd)) ||("WIFI".equals(atCmd) )) {


                } else {

                    if ("online".equals(atCmd))
                    {

                        // An online command with onlineStat 0 forces ovenState "7". Any other
                        // onlineStat leaves ovenState as it was.
                        if (bindDeviceBean.onlineStat==0)
                        {
                            bindDeviceBean.ovenState = "7";
                            if (activity.deviceAdapter!=null)
                            {
                                activity.refreshAdapter();
                            }
                        }


                    } else if ("OVFQ".equals(atCmd)) {

                    } else if ("OVSQ".equals(atCmd) ){

                        // ovenState is rebuilt from the SDK's work state as a string, except that
                        // 4 is stored as "6". For example, a work state of 4 gives "6" and a work
                        // state of 2 gives "2".
                        bindDeviceBean.ovenState = activity.iotSdk.getOvenWorkStat(deviceId)+"";
                        if ("4".equals(bindDeviceBean.ovenState))
                        {
                            bindDeviceBean.ovenState ="6";
                        }

                        if (bindDeviceBean.ovenFunction == null) {
                            // ovenFunction is created once with seven empty slots and then kept on
                            // later OVSQ messages.
                            bindDeviceBean.ovenFunction = new Integer[7];
                        }
                        // The isGetOnceVersion flag limits the software-version request to once
                        // per bean. The flag is set before the request is sent.
                        if (!bindDeviceBean.getIsGetOnceVersion())
                        {
                            //获取软件版本号
                            bindDeviceBean.isGetOnceVersion = true;
                            activity. iotSdk.setOvenGetSoftVersion(deviceId);
                        }
                        String version = activity.iotSdk.getOvenSoftVersion(deviceId);
                        if (!TextUtils.isEmpty(version)) {

                        }
                        bindDeviceBean.runId = activity.iotSdk.getOvenUid(deviceId);
                        if (activity.deviceAdapter!=null)
                        {
                            activity.refreshAdapter();
                        }

                    } else if ("KLCXB".equals(atCmd)) {
                        String version = activity.iotSdk.getOvenSoftVersion(deviceId);
                        if (!TextUtils.isEmpty(version)) {

                        }
                        LogUtils.debug("KLCXB , ovenFirmwareVersion:" + bindDeviceBean.ovenFirmwareVersion);
                    }
                }

                // A message with neither a command nor a result falls through every command branch
                // above. Here onlineStat 3 or 0 sets ovenState to "7", and any other value keeps
                // it.
                if (atCmd==null&& atResult==null)
                {
                    if (bindDeviceBean.onlineStat==3)
                    {
                        bindDeviceBean.ovenState = "7";
                    }
                    if (bindDeviceBean.onlineStat==0)
                    {
                        bindDeviceBean.ovenState = "7";
                    }
                }

                // The static ovenStates map keeps each device's latest ovenState at class level.
                // It is written on every MSG_DEVICE message that found a matching bean.
                TianzhuoDeviceListActivity.ovenStates.put(bindDeviceBean.getDeviceId(),bindDeviceBean.ovenState);
                break;

            default:
                break;
        }
    }
}
