/*
 * Task callback that starts matching for the screen's gameId when its task begins, sending 1 for a
 * diamond game and 0 otherwise. When the task finishes, it shows a toast and closes the screen
 * unless matchSucceeded has been set by then.
 */
package com.app.yuewangame.game;

import com.app.utils.TaskRunner;

class MatchTimeoutListener implements TaskRunner.TaskCallback {
    final MatchGameActivity activity;
    
    MatchTimeoutListener(final MatchGameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel() {
    }
    
    @Override
    public void onFinish() {
        if (!this.activity.matchSucceeded) {
            this.activity.showToast("\u5339\u914d\u8d85\u65f6~~~");
            this.activity.finish();
        }
    }
    
    @Override
    public void onStart() {
        this.activity.getMatchPresenter().startMatch(this.activity.gameId, this.activity.userForm.isDiamondGame ? 1 : 0);
    }
}
