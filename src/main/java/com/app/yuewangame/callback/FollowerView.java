/*
 * Receives follower results and a separate integer count through two independent callbacks.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.FollowerP;
import com.app.result.PageView;

public interface FollowerView extends PageView {
    void showFollower(FollowerP result);
    void showCount(int count);
}
