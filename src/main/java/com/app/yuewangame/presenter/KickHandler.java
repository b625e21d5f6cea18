/*
 * Runs on the looper of the thread that built GroupMemberManagePresenter and turns what 0 messages
 * from KickRunnable into a toast. The toast shows the fixed success text when the server page has
 * no error reason, and that reason otherwise. Other message codes are ignored.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.model.protocol.GroupChatP;

  class KickHandler extends Handler {
   final GroupMemberManagePresenter presenter;

    KickHandler(GroupMemberManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                GroupChatP result = (GroupChatP) msg.obj;
                if (TextUtils.isEmpty(result.getError_reason())) {
                    presenter.view.showToast("踢出本群成功");
                } else {
                    presenter.view.showToast(result.getError_reason());
                }
                break;
            }
            default:
                break;

        }
    }
}
