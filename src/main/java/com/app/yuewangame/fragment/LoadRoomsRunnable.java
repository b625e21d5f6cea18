/*
 * Task that HotRoomFragment posts 800 ms after list setup. It starts the first room load through
 * the adapter.
 */
package com.app.yuewangame.fragment;

class LoadRoomsRunnable implements Runnable {
    @Override
    public void run() {
        parent.adapter.beginRefresh();
    }

    final HotRoomFragment parent;

    LoadRoomsRunnable(HotRoomFragment hotRoomFragment) {
        parent = hotRoomFragment;
    }
}
