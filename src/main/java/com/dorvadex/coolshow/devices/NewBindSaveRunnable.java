/*
 * Writes the bound Device to the local database through DatabaseHelper; it runs whenever this
 * Runnable is executed.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.yibaker.database.DatabaseHelper;

/**
 * 保存Device对象的线程类
 */
class NewBindSaveRunnable implements Runnable {
    final NewBindActivity activity;

    NewBindSaveRunnable(NewBindActivity activity) {
        this.activity = activity;
    }

    //保存Device信息
    @Override
    public void run() {
        DatabaseHelper.getInstance().saveDevice(activity.bindDevice);
    }
}
