/*
 * Two callbacks take UserDetailP: one for an update result, one for plain user details.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.UserDetailP;
import com.app.result.PageView;

public interface UserDetailExtraView extends PageView {
    void showUserDetailUpdate(UserDetailP result);
    void showUserDetail(UserDetailP result);
}
