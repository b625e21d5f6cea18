/*
 * Tells the search presenter's view that the current request has finished, and does nothing else.
 */
package com.app.yuewangame.presenter;

class FinishRunnable implements Runnable {
    final GroupSearchPresenter presenter;

    FinishRunnable(GroupSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.view.requestDataFinish();
    }
}
