/*
 * Runnable posted by MusicPresenter.finishDelayed; when it runs, it ends the music view's loading
 * state.
 */
package com.app.chatRoom.presenter;

class MusicRefreshRunnable implements Runnable {
    final MusicPresenter presenter;

    MusicRefreshRunnable(MusicPresenter musicPresenter) {
        presenter = musicPresenter;
    }

    @Override 
    public void run() {
        presenter.view2.requestDataFinish();
    }
}
