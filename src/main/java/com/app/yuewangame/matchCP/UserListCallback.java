/*
 * Handles each page of match candidates requested by MatchCardPresenter, storing the page and
 * passing its users to the view.
 */
package com.app.yuewangame.matchCP;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserP;

class UserListCallback extends DataCallback<UserP> {
    final MatchCardPresenter presenter;

    UserListCallback(MatchCardPresenter mcp) {
        presenter=mcp;
    }
    @Override
    public void dataCallback(UserP object) {
        onUserLoaded(object);
    }

    public void onUserLoaded(UserP object) {
        if(presenter.checkCallbackData(object, false)){
            if (object.isErrorNone()) {
                // An empty page leaves userData and the deck unchanged.
                if (object.getUsers() != null && object.getUsers().size() > 0) {
                    presenter.userData = object;
                    presenter.view.onMatchListLoaded(object.getUsers());
                }
            } else {
                // A missing error reason is passed on as an empty string.
                presenter.view.requestDataFail(!TextUtils.isEmpty(object.getError_reason())?object.getError_reason():"");
            }
        }
        // Always ends the loading state, even when checkCallbackData rejects the reply.
        presenter.view.requestDataFinish();
    }

}
