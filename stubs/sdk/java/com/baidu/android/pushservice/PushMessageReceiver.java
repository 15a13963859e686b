// Stand-in for Baidu push (com.baidu.android.pushservice, not served by Maven Central): the
// receiver the app extends. There is no push server; what the service would deliver comes as a
// broadcast to this receiver (sent by PushManager for bind and tag calls, or by a test or run for
// messages and notifications):
//   action ACTION = "com.baidu.android.pushservice.action.DELIVER", package: the app's;
//   extra "event": "bind", "unbind", "setTags", "delTags", "listTags", "message",
//                  "notificationArrived" or "notificationClicked";
//   extras "errorCode" (int, 0 = success), "requestId" (String);
//   bind: "appId", "userId", "channelId"; setTags/delTags: "successTags", "failTags" and
//   listTags: "tags" (String ArrayLists); message: "message" (the JSON the app parses),
//   "customContent"; notificationArrived/notificationClicked: "title", "description",
//   "customContent".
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
        } else if ("unbind".equals(event)) {
            onUnbind(context, errorCode, requestId);
        } else if ("setTags".equals(event)) {
            onSetTags(context, errorCode, intent.getStringArrayListExtra("successTags"),
                    intent.getStringArrayListExtra("failTags"), requestId);
        } else if ("delTags".equals(event)) {
            onDelTags(context, errorCode, intent.getStringArrayListExtra("successTags"),
                    intent.getStringArrayListExtra("failTags"), requestId);
        } else if ("listTags".equals(event)) {
            onListTags(context, errorCode, intent.getStringArrayListExtra("tags"), requestId);
        } else if ("message".equals(event)) {
            onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("customContent"));
        } else if ("notificationArrived".equals(event)) {
            onNotificationArrived(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
                    intent.getStringExtra("customContent"));
        } else if ("notificationClicked".equals(event)) {
            onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
                    intent.getStringExtra("customContent"));
        }
    }

    public abstract void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContent);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContent);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContent);
}
