/*
 * When the marquee finishes, hides the notice through NoticeAnimator.hideNotice just once. The
 * hidden flag blocks repeat hides until showNotice resets it.
 */
package com.app.animation;

import com.app.views.MarqueeTextView;

class MarqueeScrollListener implements MarqueeTextView.OnMarqueeFinishListener {

    final NoticeAnimStartListener owner;

    MarqueeScrollListener(NoticeAnimStartListener own) {
        owner = own;
    }

    @Override
    public void onMarqueeFinish() {
        if (owner.owner.hidden) return;
        owner.owner.hideNotice(owner.owner.view);
        owner.owner.hidden = true;
    }
}
