/*
 * Tells the invite member view there are no more pages and ends its loading state, since loadMore
 * sent no request.
 */
package com.app.yuewangame.presenter;

class LastPageInviteRunnable implements Runnable {
	final GroupInvitePresenter presenter;

	LastPageInviteRunnable(GroupInvitePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		presenter.view.showToast("已经是最后一页了");
		presenter.view.requestDataFinish();
	}
}
