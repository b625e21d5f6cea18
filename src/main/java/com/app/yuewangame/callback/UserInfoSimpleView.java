/*
 * Single callback delivering UserDetailP, without loading or error hooks.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.UserDetailP;
import com.app.result.PageView;

public interface UserInfoSimpleView extends PageView {
    void showUserDetail(UserDetailP result);

}
