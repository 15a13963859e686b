// Stand-in for Baidu mobile statistics (com.baidu.mobstat, not served by Maven Central): the app
// reports page views and events to a statistics service that cannot be had; here they go nowhere.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
    }
}
