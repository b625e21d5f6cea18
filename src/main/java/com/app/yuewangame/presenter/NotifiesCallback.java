/*
 * Handles a notice page reply. It ends loading, and if checkCallbackData accepts the reply, toasts
 * the error reason when there is one; a successful reply is not stored here.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.BaseListProtocol;

class NotifiesCallback extends DataCallback<BaseListProtocol> {
	final GroupInfoPresenter presenter;

	NotifiesCallback(GroupInfoPresenter groupInfoPresenter) {
		this.presenter=groupInfoPresenter;
	}

	@Override
	public void dataCallback(BaseListProtocol object) {
		onNotifiesLoaded(object);
	}

	public void onNotifiesLoaded(BaseListProtocol p) {
		presenter.view.requestDataFinish();
		if (presenter.checkCallbackData(p, true)) {
			if (p.getError() != p.ERROR_NONE) {
				presenter.view.showToast(p.getError_reason());
			}
		}
	}
}
