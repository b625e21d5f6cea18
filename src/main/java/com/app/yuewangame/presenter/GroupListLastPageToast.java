/*
 * Runnable bound to a GroupListPresenter2. Running it calls that presenter's view twice, a toast
 * first and then requestDataFinish.
 */
package com.app.yuewangame.presenter;

/**
 * Tells the view it is on the last page and ends loading.
 */
class GroupListLastPageToast implements Runnable {
   final GroupListPresenter2 presenter;

    GroupListLastPageToast(GroupListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.showToast("已经是最后一页了");
        presenter.view.requestDataFinish();
    }
}
