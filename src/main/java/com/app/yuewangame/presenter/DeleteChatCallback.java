/*
 * Completes a chat deletion started by ProfilePresenter.deleteChat. On success it updates the view
 * flag, toasts the message, deletes the local Hyphenate conversation for the user and posts the
 * user id on EventBus. A failed or rejected reply only ends the loading state.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.UserSimpleB;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除聊天回调
 */

class DeleteChatCallback extends DataCallback<GeneralResultP> {
    private final ProfilePresenter presenter;
    private final int userId;

    DeleteChatCallback(ProfilePresenter presenter, int userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void dataCallback(GeneralResultP generalResultP) {
        handleDeleteChatResult(generalResultP);
    }

    /**
     * 处理删除聊天结果
     * @param generalResultP
     */
    public void handleDeleteChatResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
                presenter.view.showFlag(false);
                presenter.view.showToast(generalResultP.getError_reason());
                // The conversation is keyed by the user id as a string. Passing false to
                // deleteConversation removes the conversation but keeps its stored messages.
                EMClient.getInstance().chatManager().deleteConversation(userId + "", false);
                UserSimpleB userSimpleB = new UserSimpleB();
                userSimpleB.setId(userId);
                // The posted UserSimpleB carries only the id, so subscribers on the default bus
                // receive nothing but that id.
                EventBus.getDefault().post(userSimpleB);
            }
        }
        presenter.view.requestDataFinish();
    }
}
