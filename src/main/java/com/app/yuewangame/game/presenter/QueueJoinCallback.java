package com.app.yuewangame.game.presenter;

import com.app.activity.YWBaseActivity;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.GeneralResultP;

class QueueJoinCallback extends DataCallback {
	final GameQueuePresenter presenter;

	QueueJoinCallback(GameQueuePresenter presenter) {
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
				// The error is toasted on the current activity rather than this presenter's view.
				// The cast throws if that activity is not a YWBaseActivity.
				YWBaseActivity activity = (YWBaseActivity) RuntimeData.getInstance()
						.getCurrentActivity();
				activity.showToast(p.getError_reason());
				// A refused join is not queued, so no match notice will end the wait begun by joinQueue.
				presenter.getView().requestDataFinish();
			}
		}
	}
}
