/*
 * Runnable that marks the owning LFRecyclerView as no longer refreshing and then calls its
 * settleHeader.
 */
package com.app.yuewangame.widget.recycler;

/**
 * Ends a refresh after the result state was shown: the header returns to normal and scrolls away.
 */
class RefreshCompleteTask implements Runnable {
    final LFRecyclerView recyclerView;

    RefreshCompleteTask(LFRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        // Cleared before settleHeader runs, so that call already sees refreshing as false.
        recyclerView.refreshing = false;
        recyclerView.settleHeader();
    }
}
