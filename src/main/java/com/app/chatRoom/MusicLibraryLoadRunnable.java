/*
 * Task that calls setTabIndicatorPadding on the library's tab layout, passing 10 and 10.
 */
package com.app.chatRoom;

class MusicLibraryLoadRunnable implements Runnable {

    final MusicLibraryActivity activity;

    MusicLibraryLoadRunnable(MusicLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setTabIndicatorPadding(activity.tabLayout, 10, 10);
    }
}
