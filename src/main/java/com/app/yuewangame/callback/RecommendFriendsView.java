/*
 * Receives recommended friends with an add flag, toggles an empty state and shows a text message.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.RecommendFriendsP;
import com.app.result.PageView;

/**
 * 推荐好友页面
 */
public interface RecommendFriendsView extends PageView {
    void showFriends(RecommendFriendsP result, boolean add);
    void showEmpty();
    void hideEmpty();
    void showMessage(String result);
}
