/*
 * Handles a hot room page for HotRoomPresenter. An error-free reply replaces presenter.roomList,
 * the paging cursor, and its rooms are shown with the append field, which holds the isFirst value
 * passed in. An error shows error_reason. requestDataFinish runs only when checkCallbackData
 * accepts the reply.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.HotRoomListP;

class HotRoomCallback extends DataCallback<HotRoomListP> {

	HotRoomCallback(HotRoomPresenter presenter, boolean isFirst) {
		this.presenter = presenter;
		this.append = isFirst;
	}

	final boolean append;
	final HotRoomPresenter presenter;

	@Override
	public void dataCallback(HotRoomListP object) {
		handleResponse(object);

	}

	public void handleResponse(HotRoomListP hotRoomP) {
		if (presenter.checkCallbackData(hotRoomP, false)) {
			if (hotRoomP.isErrorNone()) {
				presenter.roomList = hotRoomP;
				presenter.getView().showRoomList(presenter.roomList.getRooms(), append);
			} else {
				presenter.getView().requestDataFail(hotRoomP.getError_reason());
			}
			presenter.getView().requestDataFinish();
		}
	}
}
