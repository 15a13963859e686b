/*
 * Receives download events for UpdateService. Progress updates redraw the shared notification
 * builder. A finished file is checked against the installed app's package name and signatures
 * before its install screen opens. The result goes to the service's handler as code 1 for success
 * or 0 for failure, and UpdateHandler turns that code into the final notification. The service
 * must have built its notification and set filePath before any of these callbacks fire.
 */
package com.dorvadex.coolshow.dishes.service;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.http.UploadCallback;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.SystemUtils;

import java.io.File;
import java.util.Arrays;

class DownloadCallback extends UploadCallback {

    final UpdateService service;

    DownloadCallback(UpdateService service) {
        this.service = service;
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtils.info("okhttp", "下载失败:");
        // Only code 0 is sent here, so UpdateHandler shows the failure notification and toast.
        Message message = service.handler.obtainMessage();
        message.what = 0;
        service.handler.sendMessage(message);

    }

    public void onDownloadComplete(String file) {
        LogUtils.info("okhttp", "下载成功:" + file);
        Message message = service.handler.obtainMessage();
        // The check uses service.filePath, the path the service asked the client to write, not the
        // file argument, which is only logged.
        File apkFile = new File(service.filePath);
        if (!matchesInstalledPackage(apkFile)) {
            LogUtils.info("okhttp", "下载失败:");
            message.what = 0;
            service.handler.sendMessage(message);
            return;
        }
        message.what = 1;
        // The install screen is started before the success message is queued, so the handler's
        // notification update runs after this call returns.
        UpdateService.installApk(apkFile, service);
        service.handler.sendMessage(message);
    }

    private boolean matchesInstalledPackage(File apkFile) {
        try {
            PackageManager pm = service.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(service.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the archive and installed signature arrays element by element
            // and in order, so a reordered or extra signature fails. An archive with no signatures
            // or another package name fails too.
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && service.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            // Any failure to read either package, such as an archive that cannot be parsed, counts
            // as a mismatch and reports failure.
            return false;
        }
    }

    @Override
    public void onDownloadProcess(long total, long current) {
        // Example: current 512 of total 2048 gives 0.25, shown as 25 on a bar of 100 and formatted
        // into the dowProText string.
        double rate = current * 1.0 / total;
        service.builder.setProgress(100, (int) (rate * 100), false);
        String dowProText = AppUtils.getStringRes(R.string.dowProText);
        service.builder.setContentText(String.format(dowProText, (int) (rate * 100)));
        // Builder.build() exists from API 16, and older releases use getNotification(). Reusing
        // notificationId replaces the download notification rather than adding another.
        if (SystemUtils.getSdkVersion() >= 16) {
            service.notificationManager.notify(service.notificationId, service.builder.build());
        } else {
            service.notificationManager.notify(service.notificationId, service.builder.getNotification());
        }
    }

    @Override
    public void onResponse(Object response) {
        // The response is the saved file path as a string; the cast fails for any other type.
        onDownloadComplete((String) response);
    }
}
