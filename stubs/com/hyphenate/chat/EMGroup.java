// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMGroup.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    private final boolean memberOnly;
    final Set<String> members = new LinkedHashSet<>();
    final Set<String> applicants = new LinkedHashSet<>();

    EMGroup(String groupId, boolean memberOnly) {
        this.groupId = groupId;
        this.memberOnly = memberOnly;
    }

    public boolean isMemberOnly() {
        return memberOnly;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }
}
