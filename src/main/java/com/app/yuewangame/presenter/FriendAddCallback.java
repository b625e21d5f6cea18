/*
 * Handles the reply to FriendListPresenter.addFriend and carries the target user id and list
 * position so the view can update that row. On success it also posts a UserSimpleB on the default
 * EventBus, marked with setSeletor(true) and that id. A failure shows error_reason through
 * requestDataFail.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.UserSimpleB;

import org.greenrobot.eventbus.EventBus;

class FriendAddCallback extends DataCallback<GeneralResultP> {
        FriendAddCallback(FriendListPresenter presenter, int userId, int position) {
            this.presenter = presenter;
            this.userId = userId;
            this.position = position;
        }

        final FriendListPresenter presenter;
        final int userId;
        final int position;

        @Override
        public void dataCallback(GeneralResultP object) {
            handleResponse(object);
        }

        public void handleResponse(GeneralResultP generalResultP) {
            if (presenter.checkCallbackData(generalResultP, false)) {
                if (generalResultP.isErrorNone()) {
                    presenter.view.showCounts(userId, position);
                    UserSimpleB userSimpleB=new UserSimpleB();
                    userSimpleB.setSeletor(true);
                    userSimpleB.setId(userId);
                    // The post comes after showCounts, so the local row is already updated when
                    // EventBus subscribers for UserSimpleB receive the event.
                    EventBus.getDefault().post(userSimpleB);
                }else {
                    presenter.view.requestDataFail(generalResultP.getError_reason());
                }
            }
        }
    }
