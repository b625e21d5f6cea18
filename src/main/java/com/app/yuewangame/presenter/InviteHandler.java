/*
 * Shows a toast for message codes sent to GroupInvitePresenter's handler: 0 reports a successful
 * invite, 1 a failed one, and any other code does nothing.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

class InviteHandler extends Handler {
	final GroupInvitePresenter presenter;

	InviteHandler(GroupInvitePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			presenter.view.showToast("邀请成功!");
			break;
		case 1:
			presenter.view.showToast("邀请失败");
			break;

		default:
			break;
		}
	}

}
