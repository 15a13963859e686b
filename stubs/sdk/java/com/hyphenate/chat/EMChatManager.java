// Stand-in for the Hyphenate chat SDK (not served by Maven Central): one account's conversations,
// kept in memory. A sent message goes into the conversation with its receiver at once.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Messages stay with the sending account: unlike the Hyphenate SDK, which sends through its server
 * to the receiver, nothing reaches the receiver's account here, and sending never fails.
 */
public class EMChatManager {
    private final String owner;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

    EMChatManager(String owner) {
        this.owner = owner;
    }

    public synchronized void sendMessage(EMMessage message) {
        message.from = owner;
        message.unread = false;
        getConversation(message.getTo(), true).messages.add(message);
    }

    public synchronized EMConversation getConversation(String username, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }

    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        EMConversation conversation = conversations.remove(username);
        if (conversation != null && deleteMessages) {
            conversation.messages.clear();
        }
        return conversation != null;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
