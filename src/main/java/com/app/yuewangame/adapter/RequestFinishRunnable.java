/*
 * Runnable that tells the chat presenter the data request has finished.
 */
package com.app.yuewangame.adapter;

class RequestFinishRunnable implements Runnable {
    final MessageAdapter owner;

    RequestFinishRunnable(MessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.chatPresenter.requestDataFinish();
    }
}
