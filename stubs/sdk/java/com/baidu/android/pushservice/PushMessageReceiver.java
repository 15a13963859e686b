// Stand-in for Baidu push (com.baidu.android.pushservice, not served by Maven Central): the
// receiver the app extends. There is no push server; what the service would deliver comes as a
// broadcast to this receiver (sent by PushManager for bind and tag calls, or by a test or run for
// messages):
//   action ACTION = "com.baidu.android.pushservice.action.DELIVER", package: the app's;
//   extra "event": "bind", "setTags", "delTags" or "message";
//   extras "errorCode" (int, 0 = success), "requestId" (String);
//   bind: "appId", "userId", "channelId"; setTags/delTags: "successTags", "failTags" (String
//   ArrayLists); message: "message" (the JSON the app parses), "customContent".
// Each event becomes the matching on... call.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.baidu.android.pushservice.action.DELIVER";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra("event");
        int errorCode = intent.getIntExtra("errorCode", 0);
        String requestId = intent.getStringExtra("requestId");
        if ("bind".equals(event)) {
            onBind(context, errorCode, intent.getStringExtra("appId"), intent.getStringExtra("userId"),
                    intent.getStringExtra("channelId"), requestId);
        } else if ("setTags".equals(event)) {
            onSetTags(context, errorCode, intent.getStringArrayListExtra("successTags"),
                    intent.getStringArrayListExtra("failTags"), requestId);
        } else if ("delTags".equals(event)) {
            onDelTags(context, errorCode, intent.getStringArrayListExtra("successTags"),
                    intent.getStringArrayListExtra("failTags"), requestId);
        } else if ("message".equals(event)) {
            onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("customContent"));
        }
    }

    public abstract void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onMessage(Context context, String message, String customContent);
}
