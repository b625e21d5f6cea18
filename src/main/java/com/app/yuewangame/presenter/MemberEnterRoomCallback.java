/*
 * Callback for GroupMemberManagePresenter that reports a room lookup made for one member, keeping
 * that member's id next to the reply.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSimpleP;

 /**
  * Shows a live room result for userId. requestDataFinish runs whether or not checkCallbackData
  * accepts the result.
  */
 class MemberEnterRoomCallback extends DataCallback<LiveSimpleP> {
   final GroupMemberManagePresenter presenter;
 /**
  * Fixed at construction and passed unchanged as the second showError argument.
  */
 final   int userId;

    MemberEnterRoomCallback(GroupMemberManagePresenter presenter, int userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void dataCallback(LiveSimpleP obj) {
        handleResult(obj);
    }

    public void handleResult(LiveSimpleP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                // On success the room id, the stored userId and the channel name go to the view's
                // showError, in that order.
                presenter.view.showError(result.getId(), userId, result.getChannel_name());
            } else {
                presenter.view.requestDataFail(result.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }

}
