/*
 * Handles the reply to GameQueuePresenter.leaveQueue. A failure is shown as a toast, and the
 * loading state ends for every reply.
 */
package com.app.yuewangame.game.presenter;

import com.app.activity.YWBaseActivity;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.GeneralResultP;

class QueueLeaveCallback extends DataCallback {
	final GameQueuePresenter presenter;

	QueueLeaveCallback(GameQueuePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(Object obj) {
		handleResult((GeneralResultP) obj);
	}

	public void handleResult(GeneralResultP p) {
		if (presenter.checkCallbackData(p, false)) {
			if (p.isErrorNone()) {
			} else {
				// The toast goes to whichever activity RuntimeData reports as current, cast to
				// YWBaseActivity, not through the presenter's view.
				YWBaseActivity activity = (YWBaseActivity) RuntimeData.getInstance()
						.getCurrentActivity();
				activity.showToast(p.getError_reason());
			}
		}
		presenter.getView().requestDataFinish();
	}
}
