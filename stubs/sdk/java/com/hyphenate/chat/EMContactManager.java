// Stand-in for the Hyphenate chat SDK (not served by Maven Central): one account's blacklist,
// kept in memory.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Hyphenate SDK, no server is asked: only a null name throws.
 */
public class EMContactManager {
    private final List<String> blackList = new ArrayList<String>();

    public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
        if (username == null) {
            throw new HyphenateException("no user name");
        }
        if (!blackList.contains(username)) {
            blackList.add(username);
        }
    }

    public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
        if (username == null) {
            throw new HyphenateException("no user name");
        }
        blackList.remove(username);
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<String>(blackList);
    }
}
