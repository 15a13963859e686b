/*
 * Downloads an APK named by the starting intent and shows its progress in a single notification.
 * onStartCommand reads the name and URL extras, builds filePath under the download directory,
 * posts the first notification and hands the URL to HttpClient with a DownloadCallback. The
 * callback and UpdateHandler then reuse the shared builder, notificationManager, notificationId
 * and contentIntent fields. For that reason showNotification must run before the download starts.
 * The static helpers build the install intent and store a preference before launching it.
 */
package com.dorvadex.coolshow.dishes.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.fragment.FragmentMain;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.AppPaths;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.SystemUtils;

import java.io.File;

/**
 * 描述： 应用更新服务
 */
@SuppressLint("NewApi")
public class UpdateService extends Service {


    private static String downloadUrl;
    private String apkName;

    String filePath;


    NotificationManager notificationManager;
    Notification.Builder builder;
    PendingIntent contentIntent;
    /**
     * Every post uses this one id, so each update replaces the same notification.
     */
    int notificationId = 0;
    long lastProgressTime = 0L;
    Intent mainIntent;
    /**
     * Created while the service is constructed, so messages are handled on that thread's looper
     * rather than on whatever thread delivers download callbacks.
     */
    final Handler handler = new UpdateHandler(UpdateService.this);


    public static Intent createInstallIntent(File file) {
        Uri uri = Uri.fromFile(file);
        String type = getMimeType(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is needed because the intent may be started from a service context rather than
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, type);
        return intent;
    }

    public static void installApk(File file, Context context) {
        // commit() writes the flag synchronously, so it is stored before the install screen is
        // started.
        BaseApplication.getPreferences().edit().putBoolean("GuidFirst", true).commit();
        context.startActivity(createInstallIntent(file));
    }

    public static String getMimeType(File file) {
        String name = file.getName();
        return name.substring(name.lastIndexOf(".") + 1, name.length()).equals("apk")
                ? "application/vnd.android.package-archive" : "*/*";
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound; binding returns null.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent is skipped, so nothing is shown or downloaded for that start.
            if (intent != null) {
                apkName = intent.getStringExtra(FragmentMain.appNameKey);
                // If the URL extra is missing, startsWith throws, and the catch below only prints
                // it, so neither a notification nor a download happens.
                downloadUrl = intent.getStringExtra(FragmentMain.appDownUrlKey);

                if (!downloadUrl.startsWith("http://") && !downloadUrl.startsWith("https://")) {
                    downloadUrl = "http://" + downloadUrl;
                }
                // The name extra becomes the file name, so name "menu" gives the download path
                // followed by "menu.apk". A missing name gives "null.apk".
                filePath = AppPaths.getDownloadPath() + apkName + ".apk";
                LogUtils.info("okhttp", "makefile :" + filePath);
                showNotification();
                startDownload(downloadUrl, filePath);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void showNotification() {
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The default tap target opens MainActivity with SINGLE_TOP; UpdateHandler replaces it
        // when the download succeeds.
        contentIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);
        builder = new Notification.Builder(this);

        builder.setSmallIcon(R.drawable.notification_upload_icon_1)
                .setTicker(AppUtils.getStringRes(R.string.app_name))
                .setContentTitle(AppUtils.getStringRes(R.string.dowTitle))
                .setProgress(100, 0, true)
                .setContentText(AppUtils.getStringRes(R.string.downing))
                .setContentIntent(contentIntent);
        if (SystemUtils.getSdkVersion() >= 16) {
            notificationManager.notify(notificationId, builder.build());
        } else {
            notificationManager.notify(notificationId, builder.getNotification());
        }
    }

    public void startDownload(String url, String path) {
        // Results come back only through DownloadCallback, which reports them to the handler.
        HttpClient.getInstance().download(url, path, new DownloadCallback(this), "downloadAsyn");
    }


}
