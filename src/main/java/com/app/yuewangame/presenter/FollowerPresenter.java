/*
 * Loads followers page by page: each request goes through fetchFollower with a new
 * FollowerCallback, whose successful reply becomes the follower field that loadMore checks before
 * asking for more.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.protocol.FollowerP;
import com.app.model.protocol.LiveSimpleP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.FollowerListView;

public class FollowerPresenter extends BasePresenter {

	FollowerListView view;
	private ApiController userService;
	FollowerP follower;

	public FollowerPresenter(FollowerListView view) {
		super(view);
		this.view = view;
		userService = ApiController.getInstance();

	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void loadFollowers(FollowerP p) {
		userService.fetchFollower(p, new FollowerCallback(this));
	}

	public void refresh() {
		// Passes null rather than the stored follower page; the stored page is only replaced when
		// a reply arrives.
		loadFollowers(null);
	}

	public void loadMore() {
		// Example: at current page 3 of 3 nothing is fetched, and message 0 makes FollowerHandler
		// report that there is no more; with no page stored yet, a fetch always runs.
		if (follower == null || follower.getCurrent_page() < follower.getTotal_page()) {
			loadFollowers(follower);
		} else
			handler.sendEmptyMessage(0);
	}

	private Handler handler = new FollowerHandler(this);

	public void joinRoom(int roomId, int userId, String passWord, String livePassword) {
		// Only builds a form and passes it to the view; no request is sent here.
		UserForm form = new UserForm();
		form.room_id = roomId;
		form.user_id = userId;
		form.passWord = passWord;
		view.showUserForm(form);
	}

	private DataCallback<LiveSimpleP> liveCallback;

}
