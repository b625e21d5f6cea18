/*
 * Callbacks a friend-list screen offers: show a user page, a loading state, or an action's result
 * message.
 */
package com.app.yuewangame.decorationmall.view;

import com.app.model.protocol.UserP;
import com.app.result.PageView;

public interface FriendListView extends PageView {
    public void showUser(UserP user);
    
    public void showLoading();
    
    public void showResult(String action, String msg);
}
