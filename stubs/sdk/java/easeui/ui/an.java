// Stand-in for the EaseUI chat kit (not served by Maven Central), under the obfuscated name its
// callers use: the conversation list's item click listener.
package easeui.ui;

import com.hyphenate.chat.EMConversation;

public interface an {
    void a(EMConversation conversation);
}
