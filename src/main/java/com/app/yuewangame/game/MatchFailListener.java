/*
 * Task callback for a failed match: when the task starts it shows the given message as a toast,
 * and when it finishes it closes the match screen, so the message appears before the screen goes
 * away.
 */
package com.app.yuewangame.game;

import com.app.utils.TaskRunner;

class MatchFailListener implements TaskRunner.TaskCallback {
    final MatchGameActivity activity;
    final String message;
    
    MatchFailListener(final MatchGameActivity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }
    
    @Override
    public void onCancel() {
    }
    
    @Override
    public void onFinish() {
        this.activity.finish();
    }
    
    @Override
    public void onStart() {
        this.activity.showToast(this.message);
    }
}
