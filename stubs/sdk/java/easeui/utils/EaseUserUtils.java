// Stand-in for the EaseUI chat kit (not served by Maven Central): looks up a chat user's profile.
// The kit's user-profile provider answers first; otherwise the users given to updateUserInfo;
// otherwise a bare user with that name.
package easeui.utils;

import easeui.a.a_2;
import easeui.a.f;
import easeui.b.EaseUser;

import java.util.HashMap;
import java.util.Map;

public class EaseUserUtils {
    private static final Map<String, EaseUser> known = new HashMap<String, EaseUser>();

    public static EaseUser getUserInfo(String username) {
        f provider = a_2.a().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.a(username);
        if (user == null) {
            synchronized (known) {
                user = known.get(username);
            }
        }
        return user != null ? user : new EaseUser(username);
    }

    /** Takes a user's nick name and avatar into the kit. */
    public static void updateUserInfo(EaseUser user) {
        synchronized (known) {
            known.put(user.getUsername(), user);
        }
    }
}
