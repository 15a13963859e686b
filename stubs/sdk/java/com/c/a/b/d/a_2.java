// Stand-in for the WeChat SDK (not served by Maven Central), under the obfuscated name its callers
// use: BaseReq, a request to WeChat.
package com.c.a.b.d;

public abstract class a_2 {
}
