package com.app.yuewangame.fragment;

//自动刷新处理
class RefreshRunnable implements Runnable {
    /**
     * Reloads rooms once per run and never reposts itself.
     */
    @Override
    public void run() {
        parent.presenter.loadRooms();
    }

    final HotFragment parent;

    RefreshRunnable(HotFragment hotFragment) {
        parent = hotFragment;
    }
}
