/*
 * Posted by GroupMemberPresenter2.loadMore on the last page. It toasts a last-page notice and ends
 * the loading state.
 */
package com.app.yuewangame.presenter;

class MemberLastPageTask implements Runnable{

	final GroupMemberPresenter2 presenter;

	MemberLastPageTask(GroupMemberPresenter2 groupMemberPresenter) {
		this.presenter=groupMemberPresenter;
	}

	@Override
	public void run() {
		presenter.view.showToast("已经是最后一页了");
		presenter.view.requestDataFinish();
	}
}
