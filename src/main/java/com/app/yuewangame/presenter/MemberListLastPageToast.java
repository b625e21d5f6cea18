/*
 * Runnable tied to GroupMemberListPresenter. When run, it toasts the last-page text on that
 * presenter's view and then calls requestDataFinish.
 */
package com.app.yuewangame.presenter;

/**
 * Tells the view it is on the last page and ends loading.
 */
class MemberListLastPageToast implements Runnable {
   final GroupMemberListPresenter presenter;

    MemberListLastPageToast(GroupMemberListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.showToast("已经是最后一页了");
        presenter.view.requestDataFinish();
    }
}
