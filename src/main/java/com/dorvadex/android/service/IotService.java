package com.dorvadex.android.service;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.dorvadex.android.service.jnicall.SdkNative;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the native IoT SDK: starts it with the service, hands an {@link IotSdk} to the screens
 * that bind it (action com.dorvadex.android.service.IotService), and turns what the native side
 * reports through {@link SdkNative#onNativeCallback} into what=128 messages for the handler that
 * the last addDevice/startDeviceConfig call installed. Each report is a JSON object with
 * "deviceId", "deviceCmd" (bind, online, WHO, NONETWORK, WIFI, MOBILE, OVSQ, OVSMN ...) and
 * "deviceResult" (SUCCEED, ERROR ...), copied into the message's Bundle under the same keys.
 */
public class IotService extends Service {
    private static final String TAG = "IotService";
    public static final int MSG_DEVICE = 128;

    private final IotServiceBinder binder = new IotServiceBinder();
    private SdkNative sdkNative;
    private IotSdk iotSdk;
    private Handler handler;

    public class IotServiceBinder extends Binder {
        public IIotSdk getServiceInterface() {
            return iotSdk;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sdkNative = new SdkNative(this);
        iotSdk = new IotSdk(this);
        sdkNative.nativeInitilize();
        sdkNative.nativeSetCallback();
        sdkNative.startIotService("");
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo net = cm == null ? null : cm.getActiveNetworkInfo();
        if (net == null || !net.isConnected()) {
            sdkNative.blinkUpdateNetStatus(SdkNative.STATUS_NULL, "");
        } else {
            sdkNative.blinkUpdateNetStatus(net.getType() == ConnectivityManager.TYPE_WIFI ? SdkNative.STATUS_WIFI : SdkNative.STATUS_4G, String.valueOf(net.getExtraInfo()));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        sdkNative.stopIotService();
        handler = null;
        super.onDestroy();
    }

    public SdkNative getSdkNative() {
        return sdkNative;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** A report of the native side, passed on to the current handler as a what=128 message. */
    public void jniCallbackParse(String result) {
        Handler target = handler;
        if (target == null || result == null) {
            return;
        }
        try {
            JSONObject report = new JSONObject(result);
            Bundle data = new Bundle();
            data.putString("deviceId", report.optString("deviceId", null));
            data.putString("deviceCmd", report.optString("deviceCmd", null));
            data.putString("deviceResult", report.optString("deviceResult", null));
            Message msg = target.obtainMessage(MSG_DEVICE);
            msg.setData(data);
            target.sendMessage(msg);
        } catch (JSONException e) {
            Log.e(TAG, "jniCallbackParse : " + result, e);
        }
    }
}
