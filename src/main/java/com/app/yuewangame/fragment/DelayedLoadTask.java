/*
 * Runnable that, when run, asks the room search fragment's presenter to load the search keywords.
 */
package com.app.yuewangame.fragment;

class DelayedLoadTask implements Runnable {
    final RoomSearchFragment fragment;

    DelayedLoadTask(RoomSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.presenter.loadKeywords();
    }
}
