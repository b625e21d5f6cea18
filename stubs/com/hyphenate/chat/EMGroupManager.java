// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMGroupManager: group members in memory in the process.
// Groups are made by the app's server, so a group id seen for the first time is an open group with no members.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    private static final Map<String, EMGroup> GROUPS = new HashMap<>();

    private final EMClient client;
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    private static EMGroup groupOf(String groupId) throws HyphenateException {
        if (TextUtils.isEmpty(groupId)) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "group id is empty");
        }
        synchronized (GROUPS) {
            EMGroup group = GROUPS.get(groupId);
            if (group == null) {
                // An unknown group id yields a new open group with no members here, where the SDK
                // fails for a group that does not exist on its server.
                group = new EMGroup(groupId, false);
                GROUPS.put(groupId, group);
            }
            return group;
        }
    }

    /**
     * The group's members. The app's server puts users into its groups, so a user who writes in a group is counted
     * as a member of it.
     */
    List<String> membersOf(String groupId, String sender) {
        try {
            EMGroup group = groupOf(groupId);
            synchronized (group) {
                group.members.add(sender);
            }
            return group.getMembers();
        } catch (HyphenateException e) {
            return Collections.emptyList();
        }
    }

    private String currentUser() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        return groupOf(groupId);
    }

    public void joinGroup(String groupId) throws HyphenateException {
        String user = currentUser();
        EMGroup group = groupOf(groupId);
        synchronized (group) {
            if (group.isMemberOnly()) {
                throw new HyphenateException(EMError.USER_PERMISSION_DENIED, "group " + groupId + " takes applications");
            }
            group.members.add(user);
        }
    }

    public void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        String user = currentUser();
        EMGroup group = groupOf(groupId);
        synchronized (group) {
            if (!group.members.contains(user)) {
                group.applicants.add(user);
            }
        }
    }

    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        currentUser();
        EMGroup group = groupOf(groupId);
        synchronized (group) {
            for (String member : newMembers) {
                group.applicants.remove(member);
                group.members.add(member);
            }
        }
    }

    /**
     * The removed user, when logged in here, is told through onUserRemoved.
     */
    public void removeUserFromGroup(final String groupId, String username) throws HyphenateException {
        currentUser();
        EMGroup group = groupOf(groupId);
        synchronized (group) {
            group.members.remove(username);
        }
        if (username.equals(client.getCurrentUser())) {
            client.post(new Runnable() {
                @Override
                public void run() {
                    for (EMGroupChangeListener listener : listeners) {
                        // The group id is passed as the group name too, unlike the SDK, which
                        // passes the group's name.
                        listener.onUserRemoved(groupId, groupId);
                    }
                }
            });
        }
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        String user = currentUser();
        EMGroup group = groupOf(groupId);
        synchronized (group) {
            group.members.remove(user);
        }
    }

    public void destroyGroup(String groupId) throws HyphenateException {
        // Any logged-in user may destroy the group here, while the SDK lets only the group's owner
        // do so.
        currentUser();
        groupOf(groupId);
        synchronized (GROUPS) {
            GROUPS.remove(groupId);
        }
    }

    /**
     * Pages through the members; the cursor is the index of the next page, empty after the last one.
     */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        List<String> members = groupOf(groupId).getMembers();
        // The cursor is a decimal index here, while the SDK's cursor is an opaque string returned
        // by its server.
        int start = TextUtils.isEmpty(cursor) ? 0 : Integer.parseInt(cursor);
        int end = Math.min(members.size(), start + pageSize);
        List<String> page = new ArrayList<>(members.subList(Math.min(start, end), end));
        return new EMCursorResult<>(page, end < members.size() ? String.valueOf(end) : "");
    }
}
