/*
 * Receives anchor detail results for one of two owners, chosen by the constructor: a ChatPresenter
 * with a media state, or a ProfilePresenter. dataCallback routes by whether profilePresenter is
 * set, so only one of the two presenter fields is non-null. The chat path writes the media state
 * onto a successful result. The profile path gives the result to the view or reports the failure
 * reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.AnchorDetailP;

class AnchorDetailCallback extends DataCallback<AnchorDetailP> {
    final ChatPresenter presenter;
    final boolean mediaState;

    private final ProfilePresenter profilePresenter;

    AnchorDetailCallback(ChatPresenter chatPresenter, boolean state) {
        presenter = chatPresenter;
        mediaState = state;
        // Null here is what sends dataCallback to handleResult.
        profilePresenter = null;
    }

    /**
     * 主播页面信息回调
     */
    AnchorDetailCallback(ProfilePresenter presenter) {
        this.profilePresenter = presenter;
        this.presenter = null;
        // presenter stays null here, so only handleAnchorDetail may run for this instance.
        this.mediaState = false;
    }

    @Override
    public void dataCallback(AnchorDetailP result) {
        if (profilePresenter != null) {
            handleAnchorDetail(result);
            return;
        }
        handleResult(result);
    }

    public void handleResult(AnchorDetailP result) {
                // Loading ends before validation here, whereas handleAnchorDetail ends it after.
                presenter.view.requestDataFinish();

        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == 0) {
                // Copies the flag given at construction onto the result.
                result.setMediaState(mediaState);
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }

    /**
     * 处理主播页面信息
     * @param anchorDetailP
     */
    public void handleAnchorDetail(AnchorDetailP anchorDetailP) {
        ProfilePresenter presenter = profilePresenter;
        if (presenter.checkCallbackData(anchorDetailP,false)) {
            if (anchorDetailP.isErrorNone()) {
                presenter.view.showAnchorDetail(anchorDetailP);
            }else {
                presenter.view.requestDataFail(anchorDetailP.getError_reason());
            }
        }
        // Runs after both branches, so the profile view leaves loading whether the check passed or
        // failed.
        presenter.view.requestDataFinish();
    }
}
