/*
 * Handles the reply to RecommendFriendsPresenter.saveRecommend, which follows the chosen friends
 * under the register_recommend tag. Loading ends first; then an accepted reply with error code 0
 * stores any new-user prize in FRuntimeData and hides the empty state. Any other code is shown as
 * a toast.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.FRuntimeData;
import com.app.model.protocol.FollowersP;

class RegisterRecommendCallback extends DataCallback<FollowersP> { // 注册时推荐关注
    final RecommendFriendsPresenter presenter;

    RegisterRecommendCallback(RecommendFriendsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(FollowersP result) {
        onRegisterFollowed(result);
    }

    public void onRegisterFollowed(FollowersP p) {
        // Loading ends before the reply is checked, so a rejected reply still clears it.
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(p, true)) {
            if (p.getError() == 0) {
                // A null prize keeps whatever prize FRuntimeData already holds.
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
