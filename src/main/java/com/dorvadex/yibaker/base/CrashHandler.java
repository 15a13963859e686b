/*
 * Logs an uncaught exception with its thread name and message, then calls scheduleRestart, which
 * relaunches the app about one second later and ends the process.
 */
package com.dorvadex.yibaker.base;

import com.dorvadex.yibaker.util.LogUtils;

class CrashHandler implements Thread.UncaughtExceptionHandler {
    final BaseApplication application;

    CrashHandler(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.error(thread.getName() + "," + ex.getMessage());
        BaseApplication.scheduleRestart();
    }
}
