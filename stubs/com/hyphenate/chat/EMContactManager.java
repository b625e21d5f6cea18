// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMContactManager: each user's blacklist, in memory in the
// process; a blacklisted user's messages are refused.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private static final Map<String, List<String>> BLACKLISTS = new HashMap<>();

    private final EMClient client;
    private EMContactListener contactListener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    List<String> blackListOf(String user) {
        synchronized (BLACKLISTS) {
            List<String> list = BLACKLISTS.get(user);
            if (list == null) {
                list = new ArrayList<>();
                BLACKLISTS.put(user, list);
            }
            return list;
        }
    }

    public void setContactListener(EMContactListener listener) {
        this.contactListener = listener;
    }

    public List<String> getBlackListUsernames() {
        String user = client.getCurrentUser();
        if (user == null) {
            return new ArrayList<>();
        }
        synchronized (BLACKLISTS) {
            return new ArrayList<>(blackListOf(user));
        }
    }

    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        synchronized (BLACKLISTS) {
            List<String> list = blackListOf(user);
            if (!list.contains(username)) {
                list.add(username);
            }
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        synchronized (BLACKLISTS) {
            blackListOf(user).remove(username);
        }
    }
}
