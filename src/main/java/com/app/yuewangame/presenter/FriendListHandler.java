/*
 * FriendListPresenter messages this handler when the last page is already loaded. It only ends the
 * view's loading state and shows no message.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

class FriendListHandler extends Handler {
        FriendListHandler(FriendListPresenter presenter) {
            this.presenter = presenter;
        }

        final FriendListPresenter presenter;

        @Override
        public void handleMessage(Message msg) {
            presenter.view.requestDataFinish();
        }
    }
