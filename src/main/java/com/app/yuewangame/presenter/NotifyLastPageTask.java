/*
 * Posted by GroupInfoPresenter.loadMore on the last page to toast a last-page notice and end
 * loading.
 */
package com.app.yuewangame.presenter;

class NotifyLastPageTask implements Runnable{
	final GroupInfoPresenter presenter;

	NotifyLastPageTask(GroupInfoPresenter groupInfoPresenter) {
		this.presenter=groupInfoPresenter;
	}

	@Override
	public void run() {
		presenter.view.showToast("已经是最后一页了");
		presenter.view.requestDataFinish();
	}
}
