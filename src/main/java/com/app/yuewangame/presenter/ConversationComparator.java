/*
 * Orders pairs of last-message time and conversation newest first, for
 * ConversationListPresenter.sortPairs. The raw Comparator casts each argument to that pair type.
 */
package com.app.yuewangame.presenter;

import android.util.Pair;

import com.hyphenate.chat.EMConversation;

import java.util.Comparator;

class ConversationComparator implements Comparator {
    final ConversationListPresenter presenter;

    ConversationComparator(ConversationListPresenter conversationListPresenter) {
        presenter = conversationListPresenter;
    }

    @Override
    public int compare(Object conversationA, Object conversationB) {
        return compareTimes((Pair<Long, EMConversation>) conversationA,
                (Pair<Long, EMConversation>) conversationB);
    }

    public int compareTimes(Pair<Long, EMConversation> lhs, Pair<Long, EMConversation> rhs) {
        if (lhs.first.equals(rhs.first))
            return 0;
        // Returns 1 when rhs is newer, so larger times sort earlier: times 100 and 200 end up
        // ordered 200, 100. Equal times return 0 through equals on the boxed Longs.
        return rhs.first > lhs.first ? 1 : -1;
    }
}
