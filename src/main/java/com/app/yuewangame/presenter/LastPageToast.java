/*
 * Tells the group member view there are no more pages and ends its loading state, since loadMore
 * sent no request.
 */
package com.app.yuewangame.presenter;

class LastPageToast implements Runnable {
	final GroupMemberPresenter presenter;

	LastPageToast(GroupMemberPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		presenter.view.showToast("已经是最后一页了");
		presenter.view.requestDataFinish();
	}
}
