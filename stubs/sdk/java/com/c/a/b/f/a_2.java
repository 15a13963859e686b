// Stand-in for the WeChat SDK (not served by Maven Central), under the obfuscated name its callers
// use: PayReq, a payment request.
package com.c.a.b.f;

public class a_2 extends com.c.a.b.d.a_2 {
    public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
