// Stand-in for the WeChat SDK (not served by Maven Central), under the obfuscated name its callers
// use: BaseResp, WeChat's answer to a request. a() is its type (5: a payment); errCode 0 is
// success, -2 cancelled by the user.
package com.c.a.b.d;

public class b_2 {
    public final int type;
    public final int errCode;

    public b_2(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int a() {
        return type;
    }
}
