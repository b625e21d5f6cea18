package com.app.chatRoom.view;

import com.app.model.protocol.bean.RManagerB;

import com.app.result.BaseView;

/**
 * Callbacks for showing one manager entry and a user's nickname.
 */
public interface RManagerDetailView
        extends BaseView {

    public abstract void showRManager(RManagerB b);

    public abstract void showUserNickname(String nickname);
}
