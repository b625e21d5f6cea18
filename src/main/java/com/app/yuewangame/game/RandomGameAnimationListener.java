/*
 * Animation listener for the left-side slide-in on the random game screen: when that animation
 * ends it opens the matched game's URL in a web view and closes the random game screen. The form
 * is the match notice that started the animation; start and repeat do nothing.
 */
package com.app.yuewangame.game;

import android.view.animation.Animation;

import com.app.model.WebSocketMsgForm;
import com.app.utils.CommonUtils;

class RandomGameAnimationListener implements Animation.AnimationListener {
    final RandomSmallGameActivity.MatchNoticeReceiver holder;
    final WebSocketMsgForm form;
    
    RandomGameAnimationListener(final RandomSmallGameActivity.MatchNoticeReceiver holder, final WebSocketMsgForm form) {
        this.holder = holder;
        this.form = form;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        CommonUtils.openWebView(this.form.getUrl(), true);
        this.holder.activity.finish();
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
