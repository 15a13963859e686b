// Stand-in for the WeChat SDK (not served by Maven Central), under the obfuscated name its callers
// use: WXAPIFactory.
package com.c.a.b.g;

import android.content.Context;

public class c_2 {
    /** createWXAPI. */
    public static a_2 a(Context context, String appId) {
        return new a_2(context, appId);
    }
}
