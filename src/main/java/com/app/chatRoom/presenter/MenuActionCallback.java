/*
 * Handles a menu action request. On success the view's showMenuAction gets the item and position
 * captured at request time; on error the server reason is shown.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.MenuActionItemB;

class MenuActionCallback extends DataCallback {
	final RoomPresenter presenter;
	/**
	 * Position and item are kept from request time and passed back unchanged to showMenuAction.
	 */
	final int position;
	final MenuActionItemB item;

	MenuActionCallback(RoomPresenter presenter, int position, MenuActionItemB item) {
		this.presenter = presenter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void dataCallback(Object o) {
		onMenuActionResult((GeneralResultP) o);
	}

	public void onMenuActionResult(GeneralResultP generalResultP) {
		if (presenter.checkCallbackData(generalResultP, false)) {
			if (generalResultP.isErrorNone()) {
				presenter.chatView.showMenuAction(position, item);
			} else {
				presenter.chatView.requestDataFail(generalResultP.getError_reason());
			}
		}
	}
}
