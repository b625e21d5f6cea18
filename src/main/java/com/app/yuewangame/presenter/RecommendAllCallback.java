/*
 * Handles the followers reply of RecommendFriendsPresenter.registerRecommend. Loading ends first;
 * then an accepted reply with error code 0 stores any new-user prize in FRuntimeData and hides the
 * empty state. Any nonzero code is shown as a toast.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.FRuntimeData;
import com.app.model.protocol.FollowersP;

class RecommendAllCallback extends DataCallback<FollowersP> { // 注册时推荐关注
    final RecommendFriendsPresenter presenter;

    RecommendAllCallback(RecommendFriendsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(FollowersP result) {
        onFollowed(result);
    }

    public void onFollowed(FollowersP p) {
        // This is called before the reply is checked, so loading ends even when checkCallbackData
        // rejects the reply.
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(p, true)) {
            if (p.getError() == 0) {
                // A null prize leaves any previously stored prize in place.
                if (p.getNew_user_prize() != null) {
                    FRuntimeData.getInstance().setNew_user_prize(
                            p.getNew_user_prize());
                }
                presenter.view.hideEmpty();
            } else {
                presenter.view.showToast(p.getError_reason());
            }
        }
    }
}
