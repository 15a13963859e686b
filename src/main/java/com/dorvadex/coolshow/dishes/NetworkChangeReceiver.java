/*
 * Reacts to connectivity broadcasts for VideoActivity, reading the Wi-Fi and mobile network states
 * on each one. When both states are known, Wi-Fi is not connected, mobile is connected and the
 * activity is not in its fullScreen state, playback is paused and a confirmation dialog asks
 * whether to continue. NetworkDialogCallback decides what follows. The dialog is built once and
 * reused for later broadcasts.
 */
package com.dorvadex.coolshow.dishes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.dialog.InputDialog;

/**
 * 网络变化处理广播接收器
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final VideoActivity activity;
    /**
     * Created on the first mobile-only broadcast; it cannot be cancelled by back or an outside
     * touch, so the user must pick a button.
     */
    public InputDialog dialog;

    NetworkChangeReceiver(VideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Last states seen, overwritten on each broadcast; null when getNetworkInfo returns no info
     * for that type.
     */
    NetworkInfo.State wifiState = null;

    NetworkInfo.State mobileState = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取网络变化状态
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        wifiState = wifiInfo != null ? wifiInfo.getState() : null;
        mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        // Only mobile data is connected: pause playback and ask the user whether to go on
        if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
            if (!activity.fullScreen) {
                if (activity.player.isPlaying()) {
                    activity.player.pause();
                }
                if (dialog == null) {
                    dialog = new InputDialog(context, new NetworkDialogCallback(this));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setBackCancelable(false);
                }
                dialog.setTextResources(-1, R.string.msg_network_connection_invalid_alert, R.string.msg_cmn_OK, R.string.msg_cmn_cancel);
                dialog.show();
            }
        } else if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED == wifiState && NetworkInfo.State.CONNECTED != mobileState
                || wifiState == null || mobileState == null || NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTED == mobileState) {
        }
    }
}
