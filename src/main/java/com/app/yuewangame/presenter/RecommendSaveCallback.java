/*
 * Handles the reply to RecommendFriendsPresenter.followRecommend. An accepted non-error reply
 * passes the comma-joined ids that were sent to the view's showMessage, and an error reply shows
 * its reason. Loading ends only when checkCallbackData accepts the reply.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class RecommendSaveCallback extends DataCallback<GeneralResultP> { // 关注推荐
    final RecommendFriendsPresenter presenter;
    /**
     * The ids come from the request, because the reply object is used only for its status and
     * error reason.
     */
    final String ids;

    RecommendSaveCallback(RecommendFriendsPresenter presenter,
                          String ids) {
        this.presenter = presenter;
        this.ids = ids;
    }

    @Override
    public void dataCallback(GeneralResultP result) {
        onFollowSaved(result);
    }

    public void onFollowSaved(GeneralResultP p) {
        if (presenter.checkCallbackData(p, false)) {
            if (p.isErrorNone()) {
                presenter.view.showMessage(ids);
            } else {
                presenter.view.requestDataFail(p.getError_reason());
            }
            presenter.view.requestDataFinish();
        }
    }
}
