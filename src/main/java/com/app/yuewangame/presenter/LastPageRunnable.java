/*
 * When run, shows the group search view a toast saying the last page is reached, then ends
 * loading.
 */
package com.app.yuewangame.presenter;

class LastPageRunnable implements Runnable {
    final GroupSearchPresenter presenter;

    LastPageRunnable(GroupSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.view.showToast("已经是最后一页了");
        this.presenter.view.requestDataFinish();
    }
}
