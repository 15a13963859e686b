// Stand-in for the EaseUI chat kit (not served by Maven Central), under the obfuscated name its
// callers use: EaseUI, the kit's entry point (init, user-profile provider).
package easeui.a;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class a_2 {
    private static final a_2 instance = new a_2();

    private f userProvider;

    /** The kit (EaseUI.getInstance). */
    public static a_2 a() {
        return instance;
    }

    /** Initialises the kit and the chat client (EaseUI.init); true once they are initialised. */
    public synchronized boolean a(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options);
        return true;
    }

    /** Sets the user-profile provider (EaseUI.setUserProfileProvider). */
    public void a(f provider) {
        userProvider = provider;
    }

    public f getUserProfileProvider() {
        return userProvider;
    }
}
