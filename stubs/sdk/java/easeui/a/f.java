// Stand-in for the EaseUI chat kit (not served by Maven Central), under the obfuscated name its
// callers use: the user-profile provider, which gives the kit a user's nick name and avatar.
package easeui.a;

import easeui.b.EaseUser;

public interface f {
    /** The profile of a chat user name. */
    EaseUser a(String username);
}
