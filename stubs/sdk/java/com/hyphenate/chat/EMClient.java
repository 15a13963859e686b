// Stand-in for the Hyphenate chat SDK (not served by Maven Central). There is no chat server:
// login and logout answer at once (login fails only without a user name or password), and each
// signed-in account keeps its conversations in memory (EMChatManager), so that a message sent
// shows in its conversation. The memory belongs to one run of the app: init with another
// application starts empty.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final Map<String, EMChatManager> chats = new HashMap<String, EMChatManager>();
    private final Map<String, EMContactManager> contacts = new HashMap<String, EMContactManager>();
    private String currentUser;
    private Context appContext;

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        if (context.getApplicationContext() != appContext) {
            appContext = context.getApplicationContext();
            chats.clear();
            contacts.clear();
            currentUser = null;
        }
    }

    public void setDebugMode(boolean debug) {
    }

    public synchronized void login(String username, String password, EMCallBack callback) {
        if (username == null || username.length() == 0 || password == null || password.length() == 0) {
            callback.onError(202, "user name or password is empty");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public synchronized void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** The conversations of the signed-in account (of nobody, before a login). */
    public synchronized EMChatManager chatManager() {
        String key = currentUser == null ? "" : currentUser;
        EMChatManager manager = chats.get(key);
        if (manager == null) {
            manager = new EMChatManager(currentUser);
            chats.put(key, manager);
        }
        return manager;
    }

    public synchronized EMContactManager contactManager() {
        String key = currentUser == null ? "" : currentUser;
        EMContactManager manager = contacts.get(key);
        if (manager == null) {
            manager = new EMContactManager();
            contacts.put(key, manager);
        }
        return manager;
    }
}
