/*
 * Drives the device-binding sequence. Each numbered message performs one step, and every code
 * except device messages is then passed to NewBindActivity.switchStep so the screen follows. Steps
 * hand off by posting the next code: 6 posts 7 and starts device configuration, 9 restarts the
 * router thread and posts 10, and 12 starts IotDeviceInfoThread, which later posts 15 or 14. Step
 * 15 submits the binding, whose callback posts 16, or 15 again to retry. The worker threads and
 * retry state live on the activity, and a step interrupts the thread of the step it replaces.
 */
package com.dorvadex.coolshow.devices;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.ToastUtils;

class NewBindHandler extends Handler {
    final NewBindActivity activity;

    NewBindHandler(NewBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case 3:
                // Code 3 stops a running scan thread before binding to the pending cell; the scan
                // lists are cleared only when a cell is pending.
                if (activity.scanThread != null && activity.scanThread.isAlive()) {
                    try {
                        activity.scanThread.interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.scanThread = null;
                }
                if (activity.pendingCell != null) {
                    activity.startBinding(activity.pendingCell);
                    activity.scanResults.clear();
                    activity.savedResults.clear();
                }
                break;
            case 6:
                // Configuration gets 80% of what remains of a 180-second budget counted from
                // startTime, in whole seconds: 30 s elapsed gives (180 - 30) * 0.8 = 120, and 60 s
                // gives 96. After 180 s the value is negative.
                int configSeconds = (int) ((180 - (System.currentTimeMillis() - activity.startTime) / 1000) * 0.8);
                if (activity.bindThread != null && activity.bindThread.isAlive()) {
                    try {
                        activity.bindThread.interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.bindThread = null;
                }
                LogUtils.debug("NewBindActivity", "-------开始设备配置-------" +
                        " bindApData：" + configSeconds +
                        ",routerWifiSsid:" + activity.wifiId +
                        ",routerWifiPassword");
                // Code 7 is queued before configuration starts, so switchStep sees 6 now and 7
                // after this message returns.
                sendEmptyMessage(7);
                activity.iotSdk.startDeviceConfig(
                        activity.softApCell.getId(),
                        activity.wifiId,
                        activity.wifiPassword,
                        DeviceConfig.getCdnAddresses()[1],
                        activity.gateway,
                        "ap",
                        configSeconds,
                        activity.stepHandler);
                break;
            case 9:
                LogUtils.debug("NewBindActivity", "-------重新连接wifi-------");
                // Device configuration is stopped before the router connection thread starts, and
                // a worker thread that is still alive is kept instead of being started twice.
                activity.iotSdk.stopDeviceConfig();
                if (activity.workerThread == null || (!activity.workerThread.isAlive())) {
                    activity.workerThread = new RouterConnectThread(activity);
                    activity.workerThread.start();
                }
                sendEmptyMessage(10);
                break;
            case 12:
                LogUtils.debug("NewBindActivity", "-------连接路由器成功 -------");
                // Once the router is joined, the router connection thread is interrupted and the
                // CDN wait thread takes over; at most one such thread runs at a time.
                if (activity.workerThread != null && activity.workerThread.isAlive()) {
                    try {
                        activity.workerThread.interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.workerThread = null;
                }
                if (activity.resetThread == null || (!activity.resetThread.isAlive())) {
                    activity.resetThread = new IotDeviceInfoThread(activity);
                    activity.resetThread.start();
                }
                break;
            case 15:
                // Code 15 arrives from IotDeviceInfoThread or from NewBindBindCallback, and any
                // CDN wait still alive is interrupted first.
                if (activity.resetThread != null && activity.resetThread.isAlive()) {
                    try {
                        activity.resetThread.interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.resetThread = null;
                }
                // retryCount is post-incremented, so counts 0, 1 and 2 submit a bind and the
                // arrival at count 3 fails with 17. A stopped activity also goes straight to
                // failure.
                if (activity.retryCount++ < 3 && !activity.stopped) {
                    try {
                        //提交后台绑定信息
                        activity.bindDevice.bind_wifi = activity.wifiId;
                        activity.bindDevice.setSOvenType(activity.bindDevice.getDeviceId());
                        activity.bindDevice.device_name = activity.nickName;
                        LogUtils.info("", activity.nickName);
                        // Without a logged-in user id, a fixed fallback id is written into the
                        // bind request.
                        if (BaseApplication.currentUser != null && BaseApplication.currentUser.yb_user_id != null) {
                            activity.bindDevice.yb_user_id = BaseApplication.currentUser.yb_user_id;
                        } else {
                            activity.bindDevice.yb_user_id = 18866668804L;
                        }
                        // The callback posts back to this handler, so each backend answer
                        // re-enters here as 16 or 15.
                        DeviceApi.getInstance().bindDevice(new NewBindBindCallback(this), activity.bindDevice, "bindUserDevice");
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.e("NewBindActivity", "MSG_SEND_BIND_INFO : Throwable e");
                    }

                } else {
                    // The count is cleared, so a later binding round starts at zero.
                    activity.retryCount = 0;
                    LogUtils.debug("NewBindActivity", "-------失败-------");
                    sendEmptyMessage(17);
                }
                break;
            case 16:
                // Setting stopped ends the IotDeviceInfoThread wait loop and makes any further
                // step 15 skip submission.
                activity.stopped = true;
                ToastUtils.getInstance().show("成功");
                break;
            case 17:
                activity.stopped = true;
                LogUtils.debug("NewBindActivity", "-------MSG_BIND_FAIL------- ");
                break;
            // Device messages from IotService go to handleDeviceMessage with the message bundle,
            // and they are kept out of switchStep.
            case IotService.MSG_DEVICE:
                activity.handleDeviceMessage(bundle);
                break;
            default:
                break;
        }
        if (msg.what != IotService.MSG_DEVICE) {
            activity.switchStep(msg.what);
        }
    }
}
