/*
 * Starts the exit animation of the listener's owning banner; posted one second after a show
 * animation whose listener does not drain the queue.
 */
package com.app.chatRoom.views.comboAnimation;

class DelayedExitRunnable implements Runnable {
    final RoomContinueGiftView.QueueAdvanceListener listener;

    DelayedExitRunnable(RoomContinueGiftView.QueueAdvanceListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.outer.playExitAnimation();
    }
}
