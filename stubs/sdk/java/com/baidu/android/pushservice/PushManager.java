// Stand-in for Baidu push (com.baidu.android.pushservice, not served by Maven Central). There is
// no push server: startWork binds this install at once (a channel and user id made once and kept
// in the prefs file "baidu_push"), and the tags set on it are kept there too. Each call answers
// the way the service does, with a broadcast to the app's PushMessageReceiver (see there for the
// action and extras): startWork -> bind, setTags -> setTags (all succeed), delTags -> delTags
// (the tags that were set succeed, the others fail).
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class PushManager {
    private static int requestCounter;

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = prefs(context);
        String channelId = prefs.getString("channelId", null);
        if (channelId == null) {
            channelId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("channelId", channelId)
                    .putString("userId", UUID.randomUUID().toString().replace("-", "").substring(0, 18)).commit();
        }
        Intent intent = event(context, "bind", 0);
        intent.putExtra("appId", apiKey);
        intent.putExtra("userId", prefs.getString("userId", null));
        intent.putExtra("channelId", channelId);
        context.sendBroadcast(intent);
    }

    public static void setTags(Context context, List<String> tags) {
        Set<String> set = new HashSet<String>(prefs(context).getStringSet("tags", new HashSet<String>()));
        set.addAll(tags);
        prefs(context).edit().putStringSet("tags", set).commit();
        Intent intent = event(context, "setTags", 0);
        intent.putStringArrayListExtra("successTags", new ArrayList<String>(tags));
        intent.putStringArrayListExtra("failTags", new ArrayList<String>());
        context.sendBroadcast(intent);
    }

    public static void delTags(Context context, List<String> tags) {
        Set<String> set = new HashSet<String>(prefs(context).getStringSet("tags", new HashSet<String>()));
        ArrayList<String> removed = new ArrayList<String>();
        ArrayList<String> failed = new ArrayList<String>();
        for (String tag : tags) {
            (set.remove(tag) ? removed : failed).add(tag);
        }
        prefs(context).edit().putStringSet("tags", set).commit();
        Intent intent = event(context, "delTags", 0);
        intent.putStringArrayListExtra("successTags", removed);
        intent.putStringArrayListExtra("failTags", failed);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("baidu_push", Context.MODE_PRIVATE);
    }

    private static synchronized Intent event(Context context, String event, int errorCode) {
        return new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("event", event).putExtra("errorCode", errorCode)
                .putExtra("requestId", String.valueOf(++requestCounter));
    }
}
