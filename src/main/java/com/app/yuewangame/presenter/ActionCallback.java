/*
 * Reports the reply to FollowPresenter.sendAction on the follower view. Loading ends first; on
 * success the view refreshes the count for the stored user id, and the server's reason text is
 * toasted for any reply that passes checkCallbackData.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * 行为回调
 */
class ActionCallback extends DataCallback<GeneralResultP> {
    private final FollowPresenter presenter;
    private final int userId;

    ActionCallback(FollowPresenter presenter, int userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void dataCallback(GeneralResultP generalResultP) {
        handleActionResult(generalResultP);
    }

    /**
     * 处理行为结果回调
     * @param generalResultP
     */
    public void handleActionResult(GeneralResultP generalResultP) {
        // Called before the check, so loading ends even when checkCallbackData rejects the reply.
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
                //正常回调
                presenter.view.showCount(userId);
            }
            // This is outside the isErrorNone branch, so the message is toasted on success and on
            // error replies alike.
            presenter.view.showToast(generalResultP.getError_reason());
        }
    }
}
