/*
 * Searches users by keyword for a picker and sends a group request by id and name, starting the
 * view's request state before each call. Each search clears users and makes a new
 * MembersLoadCallback, so each reply goes to a fresh callback.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.GroupListView;

import java.util.ArrayList;
import java.util.List;

public class UserPickPresenter extends BasePresenter {

	GroupListView view;
	List<UserSimpleB> users = new ArrayList<>();
	private ApiController controller;
	private DataCallback<GroupChatP> searchCallback;

	public UserPickPresenter(GroupListView view) {
		super(view);
		this.view=view;
		controller = ApiController.getInstance();
	}


	public void search(String keyword) {
		view.startRequestData();
		resetCallback();
		controller.fetchGroupChatByNameQ(keyword,searchCallback);
	}

	public List<UserSimpleB> getUsers() {
		return users;
	}

	/**
	 * Clearing before the request drops the earlier search's results from the list the view reads.
	 */
	private void resetCallback(){
		users.clear();
		searchCallback = new MembersLoadCallback(this);
	}

	public void sendRequest(String group_id, String name) {
		view.startRequestData();
		// Each request gets its own DeleteGroupCallback bound to this presenter.
		controller.fetchGroupChatByPairG(group_id,name,new DeleteGroupCallback(this));
	}

	@Override
	public BaseView getView() {
		return view;
	}
}
