/*
 * Handles the server's answer to an add-friend request started by AddFriendPresenter.addFriend. On
 * success, if checkCallbackData accepts the result, it sends a peer notice and calls onDone;
 * otherwise it toasts the error reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class AddFriendCallback extends DataCallback<GeneralResultP> {
    final AddFriendPresenter presenter;
    final int code;

    AddFriendCallback(AddFriendPresenter addFriendPresenter, int pageIndex) {
        presenter = addFriendPresenter;
        // The int given to addFriend is kept here and later sent, as a string, as the peer id of
        // the notice.
        code = pageIndex;
    }

    @Override
    public void dataCallback(GeneralResultP result) {
        handleResult(result);
    }

    public void handleResult(GeneralResultP result) {
                // Runs before the check, so loading ends even when checkCallbackData rejects the
                // result.
                presenter.view.requestDataFinish();

        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.sendFriendMessage(""+code,"");
                this.presenter.view.onDone();
            } else {
                presenter.view.showToast(result.getError_reason()+"");
            }
        }
    }
}
