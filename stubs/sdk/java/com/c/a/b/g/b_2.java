// Stand-in for the WeChat SDK (not served by Maven Central), under the obfuscated name its callers
// use: IWXAPIEventHandler, which gets WeChat's requests and answers.
package com.c.a.b.g;

public interface b_2 {
    void a(com.c.a.b.d.a_2 req);

    void a(com.c.a.b.d.b_2 resp);
}
