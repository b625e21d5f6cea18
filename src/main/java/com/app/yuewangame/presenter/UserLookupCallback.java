/*
 * Handles a user detail lookup for UserDetailPresenter by reading error_code rather than calling
 * isErrorNone.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class UserLookupCallback extends DataCallback<UserDetailP> {
	final UserDetailPresenter presenter;
	
	UserLookupCallback(UserDetailPresenter presenter) {
		this.presenter = presenter;
	}
	
	
	@Override
	public void dataCallback(UserDetailP obj) {
		handleUserDetail(obj);
	}

	public void handleUserDetail(UserDetailP p) {
		// A rejected reply makes no view call, and no path here calls requestDataFinish.
		if (presenter.checkCallbackData(p, false)) {
			// Code -1 shows the server's reason and code 0 shows the returned id. Any other code
			// shows nothing.
			if (p.getError_code() == -1) {
				presenter.view.showMessage(p.getError_reason());
			}
			else if (p.getError_code() == 0) {

				presenter.view.showCount(p.getId());
			}
		}

	}
	
}
