/*
 * Starts the banner's exit animation; one shared instance serves as the cancellable hide timer.
 */
package com.app.chatRoom.views.comboAnimation;

class HideRunnable implements Runnable {
    final RoomContinueGiftView view;

    HideRunnable(RoomContinueGiftView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.playExitAnimation();
    }
}
