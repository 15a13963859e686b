/*
 * Turns DownloadCallback's result codes into the final state of the download notification. It runs
 * on the looper of the thread that constructed UpdateService, because the service creates its
 * handler field during construction. Code 1 points the notification at the downloaded APK's
 * install screen and then calls stopService. Code 0 shows an error title and a toast but keeps the
 * current tap target. Any other code only calls stopService.
 */
package com.dorvadex.coolshow.dishes.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.SystemUtils;

import java.io.File;

class UpdateHandler extends Handler {

    final UpdateService service;

    UpdateHandler(UpdateService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Intent intent = UpdateService.createInstallIntent(new File(service.filePath));
                // This replaces the MainActivity tap target set in showNotification, so tapping
                // the finished notification opens the installer for filePath.
                service.contentIntent = PendingIntent.getActivity(service, 0, intent, 0);
                service.builder.
                        setSmallIcon(R.drawable.notification_upload_icon_1)
                        .setTicker(AppUtils.getStringRes(R.string.app_name))
                        .setContentTitle(AppUtils.getStringRes(R.string.dowSucTitle))
                        .setProgress(100, 100, false)
                        .setContentText("")
                        .setContentIntent(service.contentIntent)
                        .setAutoCancel(true);
                if (SystemUtils.getSdkVersion() >= 16) {
                    service.notificationManager.notify(service.notificationId, service.builder.build());
                } else {
                    service.notificationManager.notify(service.notificationId, service.builder.getNotification());
                }
                service.stopService(service.mainIntent);
                break;

            case 0:
                service.builder.setSmallIcon(R.drawable.notification_upload_icon_1)
                        .setTicker(AppUtils.getStringRes(R.string.app_name))
                        .setContentTitle(AppUtils.getStringRes(R.string.dowErrTitle))
                        .setProgress(0, 0, false)
                        .setContentText("")
                        .setContentIntent(service.contentIntent)
                        .setAutoCancel(true);
                AppUtils.showToastFromRes(R.string.dowErrTitle);
                if (SystemUtils.getSdkVersion() >= 16) {
                    service.notificationManager.notify(service.notificationId, service.builder.build());
                } else {
                    service.notificationManager.notify(service.notificationId, service.builder.getNotification());
                }
                // On failure the service is left running; only codes other than 0 reach
                // stopService.
                break;
            default:
                service.stopService(service.mainIntent);
                break;
        }
    }

}
