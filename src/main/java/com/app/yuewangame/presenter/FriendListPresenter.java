/*
 * Lists friends page by page and adds friends. fetchUserByCode gets the first page with a null
 * cursor, or the next page with the stored userP, which FriendListCallback replaces. When userP is
 * already on its last page, FriendListHandler is messaged instead of making a request.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.api.ApiController;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.UserView;

public class FriendListPresenter extends BasePresenter {

	UserView view;
	private ApiController dataManager;

	public FriendListPresenter(UserView view) {
		super(view);
		this.view = view;
		dataManager = ApiController.getInstance();
	}

	@Override
	public BaseView getBaseView() {
		return view;
	}

	private Handler handler = new FriendListHandler(this);
	UserP userP;

	public void loadFriendList(UserP p) {
		dataManager.fetchUserByCode(1, p, new FriendListCallback(this));
	}

	public void refreshFriendList() {
		loadFriendList(null);
	}

	public void loadMoreFriends() {
		// Current_page 2 with total_page 2 stops paging. A null userP means nothing has loaded
		// yet, so a request is made.
		if (userP != null && userP.getCurrent_page() >= userP.getTotal_page()) {
			handler.sendEmptyMessage(0);
		} else
			loadFriendList(userP);
	}

	public void addFriend(int id, int position) {
		dataManager.fetchGeneralByKeyG(id, new FriendAddCallback(this, id, position));
	}

	public void loadFriendStatus() {
		dataManager.fetchGeneralAllF(new FriendDeleteCallback(this));
	}

}
