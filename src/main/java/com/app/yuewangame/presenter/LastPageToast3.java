package com.app.yuewangame.presenter;

/**
 * Tells the view it is on the last page and ends loading.
 */
class LastPageToast3 implements Runnable {
   final GroupListPresenter2 presenter;

    LastPageToast3(GroupListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.showToast("已经是最后一页了");
        presenter.view.requestDataFinish();
    }
}
