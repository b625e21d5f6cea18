/*
 * Sets MarqueeTextView's scroll start and pause times to -1 and sets restartScroll, so scrolling
 * starts over.
 */
package com.app.views;

class MarqueeResetTask implements Runnable {
    final MarqueeTextView view;

    MarqueeResetTask(MarqueeTextView view) {
        this.view = view;
    }
    @Override
    public void run() {
        view.scrollStartTime = -1;
        view.scrollPauseTime = -1;
        view.restartScroll = true;
    }

}
