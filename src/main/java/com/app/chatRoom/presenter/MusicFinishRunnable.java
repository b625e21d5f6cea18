/*
 * Posted with a delay to end the music view's loading state through requestDataFinish.
 */
package com.app.chatRoom.presenter;

class MusicFinishRunnable implements Runnable {
    final MusicPresenter2 presenter;

    MusicFinishRunnable(MusicPresenter2 musicPresenter2) {
        this.presenter = musicPresenter2;
    }

    @Override
    public void run() {
        presenter.view.requestDataFinish();
    }
}
