/*
 * Handles the user-detail reply for ChatRoomPresenter. Success shows the nickname and an error
 * shows the reason. The loading state started by requestUserDetail ends in every case.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

/** 用户详情回调监听器 */
class UserDetailCallback extends DataCallback {
  final ChatRoomPresenter listener;

  UserDetailCallback(ChatRoomPresenter listener) {
    this.listener = listener;
  }

  @Override
  public void dataCallback(Object object) {
    onUserDetail((UserDetailP) object);
  }

  public void onUserDetail(UserDetailP userDetailP) {
    if (listener.checkCallbackData(userDetailP, false)) {
      if (userDetailP.isErrorNone()) {
        listener.view.showUserNickname(userDetailP.getNickname());
      } else {
        listener.view.requestDataFail(userDetailP.getError_reason());
      }
    }
    // Sits outside the check, so requestDataFinish runs even when checkCallbackData rejects the
    // reply.
    listener.view.requestDataFinish();
  }
}
