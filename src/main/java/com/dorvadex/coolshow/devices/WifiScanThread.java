/*
 * Looks once a second for the appliance's configuration hotspot through activity.pickSoftApCell,
 * storing each pick in pendingCell. A match is reported as message 3 on the handler given at
 * construction; 30 seconds after activity.startTime without a match, message 2 goes to stepHandler
 * instead. The multicast lock, if present, is held for the whole search, and scanThread and
 * handler are cleared at the end.
 */
package com.dorvadex.coolshow.devices;

import android.os.Handler;

import com.dorvadex.yibaker.util.LogUtils;

class WifiScanThread extends Thread {
    final NewBindActivity activity;

    /**
     * Receives only the found message; set to null when the thread ends.
     */
    public Handler handler;


    public WifiScanThread(NewBindActivity activity, Handler handler) {
        super();
        this.activity = activity;

        this.handler = handler;
    }


    public void run() {
        LogUtils.info("NewBindActivity", "启动了线程：WifiFindThread");

        if (activity.multicastLock != null) {
            activity.multicastLock.acquire();
        }

        do {
            if (activity.stopped) {
                break;
            } else {
                LogUtils.info("NewBindActivity", "开始扫描wifi");

                activity.pendingCell = activity.pickSoftApCell();
                if (activity.pendingCell != null) {
                    LogUtils.info("NewBindActivity", "扫描到wifi:cell---" + activity.pendingCell.getId() + ",ip:" + activity.pendingCell.getIp());

                    // 通知发现wifi配置热点
                    handler.sendEmptyMessage(3);
                    break;
                } else {
                    LogUtils.info("NewBindActivity", "扫描wifi,没有合适的wifi");
                    // 超时
                    if ((System.currentTimeMillis() - activity.startTime) > 30000) {
                        activity.stepHandler.sendEmptyMessage(2);
                        LogUtils.info("NewBindActivity", "线程：WifiFindThread超时2分钟");
                        break;
                    } else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ie) {
                            // An interrupt leaves the loop like a timeout but sends no message, so
                            // the lock is still released.
                            break;
                        }
                    }
                }
            }
        } while (true);

        if (activity.multicastLock != null) {
            activity.multicastLock.release();
        }

        activity.scanThread = null;
        handler = null;

        LogUtils.info("NewBindActivity", "关闭了线程：WifiFindThread");
    }
}
