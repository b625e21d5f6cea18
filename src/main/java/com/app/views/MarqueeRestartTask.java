/*
 * Likewise clears MarqueeTextView's scroll start and pause times to -1 and sets restartScroll,
 * asking for a fresh scroll.
 */
package com.app.views;

class MarqueeRestartTask implements Runnable {
    final MarqueeTextView view;
    MarqueeRestartTask(MarqueeTextView view) {
        this.view = view;
    }
    @Override
    public void run() {
        view.scrollStartTime= -1;
        view.scrollPauseTime = -1;
        view.restartScroll = true;
    }
}
