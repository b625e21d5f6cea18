package com.app.yuewangame.game;

import com.app.dialog.DialogHelper;
import com.app.model.protocol.BeforeEnterGameP;

/**
 * Confirm callback that, once the user confirms, opens the URL from the before-enter-game info
 * through openWeex on the event handler of the details presenter's app controller.
 */
class WeexOpenListener implements DialogHelper.ConfirmCallback {
    final GameDetailsActivity activity;
    final BeforeEnterGameP info;
    
    WeexOpenListener(final GameDetailsActivity activity, final BeforeEnterGameP info) {
        this.activity = activity;
        this.info = info;
    }
    
    @Override
    public void onConfirm() {
        this.activity.getGamePresenter().getAppController().getEventHandler().openWeex(this.info.getUrl());
    }
}
