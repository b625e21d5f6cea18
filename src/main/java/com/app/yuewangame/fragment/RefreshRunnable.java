package com.app.yuewangame.fragment;

//自动刷新处理
class RefreshRunnable implements Runnable {
    /**
     * Reloads rooms and the top rooms, as a pull-down does, once per run and never reposts itself.
     */
    @Override
    public void run() {
        parent.presenter.loadRooms();
        parent.presenter.loadHotRooms();
    }

    final HotFragment parent;

    RefreshRunnable(HotFragment hotFragment) {
        parent = hotFragment;
    }
}
