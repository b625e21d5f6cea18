/*
 * Pages hot rooms for a keyword into a RoomPageView. refreshRooms drops the stored roomList so
 * requestRooms starts with a null cursor, while loadMoreRooms keeps it. HotRoomCallback stores
 * each returned page back into roomList. Once that page is the last one, later loads finish
 * locally without a request.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ApiService;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.LiveSimpleP;
import com.app.model.protocol.bean.HotRoomListP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.utils.CommonUtils;
import com.app.yuewangame.callback.RoomPageView;

public class HotRoomPresenter extends BasePresenter {
	public HotRoomPresenter(RoomPageView view) {
		super(view);
		this.view = view;
		controller = ApiController.getInstance();
	}

	private RoomPageView view;
	private ApiService controller;
	private DataCallback<LiveSimpleP> listCallback = null;

	@Override
	public BaseView getBaseView() {
		return getView();
	}

	public RoomPageView getView() {
		return view;
	}

	HotRoomListP roomList;

	public void refreshRooms(String keyword) {
		if (!CommonUtils.isNull(roomList))
			roomList = null;
		requestRooms(keyword, true);
	}

	public void loadMoreRooms(String keyword) {
		requestRooms(keyword, false);
	}

	private void requestRooms(String keyword, boolean isFirst) {
		getView().startRequestData();
		// After page 5 of 5, the view gets onLoadFinished and requestDataFinish, which close the
		// startRequestData above. After a refresh, roomList is null, so a request goes out.
		if (roomList != null && roomList.getCurrent_page() >= roomList.getTotal_page()) {
			getView().onLoadFinished();
			getView().requestDataFinish();
		} else
			controller.fetchHotRoomsByName(keyword, roomList, new HotRoomCallback(this, isFirst));
	}
}
