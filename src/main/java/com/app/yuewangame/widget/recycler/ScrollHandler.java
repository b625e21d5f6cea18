/*
 * Forwards every scroll step of the list it is registered on to the owning LFRecyclerView's
 * notifyScrolled.
 */
package com.app.yuewangame.widget.recycler;

import android.support.v7.widget.RecyclerView;

/**
 * Passes list scrolls to LFRecyclerView for auto-load and its scroll listener.
 */
class ScrollHandler extends RecyclerView.OnScrollListener {
    final LFRecyclerView recyclerView;

    ScrollHandler(LFRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // View and deltas are passed unchanged; dy is positive when the list scrolls toward later
        // rows.
        recyclerView.notifyScrolled(view, dx, dy);
    }
}
