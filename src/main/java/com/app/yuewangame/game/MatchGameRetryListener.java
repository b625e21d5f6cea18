/*
 * Task callback that puts the user back into the match queue by calling joinQueue on the match
 * presenter when its task finishes; start and cancel do nothing.
 */
package com.app.yuewangame.game;

import com.app.utils.TaskRunner;

class MatchGameRetryListener implements TaskRunner.TaskCallback {
    final MatchGameActivity activity;
    
    MatchGameRetryListener(final MatchGameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel() {
    }
    
    @Override
    public void onFinish() {
        this.activity.getMatchPresenter().joinQueue();
    }
    
    @Override
    public void onStart() {
    }
}
