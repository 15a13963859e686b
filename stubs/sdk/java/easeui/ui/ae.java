// Stand-in for the EaseUI chat kit (not served by Maven Central), under the obfuscated name its
// callers use: the contact list's item click listener.
package easeui.ui;

import easeui.b.EaseUser;

public interface ae {
    void a(EaseUser user);
}
