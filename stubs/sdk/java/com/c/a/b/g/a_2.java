// Stand-in for the WeChat SDK (not served by Maven Central), under the obfuscated name its callers
// use: IWXAPI. There is no WeChat app or pay server: the app counts as installed and supported
// (a(), b()), and a payment request (sendReq with a PayReq) is answered the way WeChat answers,
// by starting the app's <package>.wxapi.WXPayEntryActivity with the answer in its extras
// ("wx_resp_type" 5, "wx_resp_errcode" -2: cancelled, never paid); a(Intent, handler), the
// SDK's handleIntent, hands that answer to the handler.
package com.c.a.b.g;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class a_2 {
    private final Context context;

    a_2(Context context, String appId) {
        this.context = context;
    }

    /** isWXAppInstalled. */
    public boolean a() {
        return true;
    }

    /** isWXAppSupportAPI. */
    public boolean b() {
        return true;
    }

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(com.c.a.b.d.a_2 req) {
        if (!(req instanceof com.c.a.b.f.a_2)) {
            return false;
        }
        String pkg = context.getPackageName();
        context.startActivity(new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("wx_resp_type", 5).putExtra("wx_resp_errcode", -2));
        return true;
    }

    /** handleIntent: true when the intent holds an answer, which goes to the handler. */
    public boolean a(Intent intent, b_2 handler) {
        if (intent == null || !intent.hasExtra("wx_resp_type")) {
            return false;
        }
        handler.a(new com.c.a.b.d.b_2(intent.getIntExtra("wx_resp_type", 0), intent.getIntExtra("wx_resp_errcode", -1)));
        return true;
    }
}
