package com.app.yuewangame.presenter;

/**
 * Tells the view it is on the last page and ends loading.
 */
class LastPageToast2 implements Runnable {
   final GroupMemberManagePresenter presenter;

    LastPageToast2(GroupMemberManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.showToast("已经是最后一页了");
        presenter.view.requestDataFinish();
    }
}
