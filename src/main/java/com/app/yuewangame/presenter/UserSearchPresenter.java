/*
 * Lists users, either all of them through loadPage or filtered by keyword through search; both
 * store the reply in userPage, which the next call sends back and which loadMore uses to decide
 * whether another page exists.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.controller.api.BaseWebController;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.LiveSimpleP;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.UserSettingView;

public class UserSearchPresenter extends BasePresenter {

	UserSettingView view;
	private ApiController userService;
	UserP userPage;

	public UserSearchPresenter(UserSettingView view) {
		
		super(view);
		this.view = view;
		userService = ApiController.getInstance();
	}

	public String getKeyword() {
		return keyword;
	}

	private String keyword = null;

	public void search(String keyword) {
		// Only a new keyword drops the stored page, so repeating a keyword asks for the next page:
		// search("a") sends null, and a second search("a") after the reply sends that reply.
		if (this.keyword == null || !this.keyword.equals(keyword)) {
			userPage = null;
			this.keyword = keyword;
		}
		userService.fetchUserByNameProfile(keyword, userPage, new UserSearchCallback(this));
	}

	@Override
	public BaseView getView() {
		return view;
	}

	private void loadPage(UserP p) {
		userService.fetchUserByCode(0, p, new UserPageCallback(this));
	}

	public void reset() {
		keyword = null;
		loadPage(null);
	}

	public void loadMore() {
		// Example: at page 2 of 5 with keyword "a", loadMore calls search("a"); with a null or
		// empty keyword it calls loadPage; at 5 of 5, message 0 makes UserSearchHandler report no
		// more.
		if (userPage == null || userPage.getCurrent_page() < userPage.getTotal_page())
			if (TextUtils.isEmpty(keyword))
				loadPage(userPage);
			else
				search(keyword);
		else
			handler.sendEmptyMessage(0);
	}

	private Handler handler = new UserSearchHandler(this);

	public void joinRoom(int roomId, int userId, String passWord, String livePassword) {
		UserForm form = new UserForm();
		form.room_id = roomId;
		form.user_id = userId;
		form.passWord = passWord;
		view.showUserForm(form);
	}

	public BaseWebController getLiveController() {
		return ControllerHub2.getEventDispatcher();
	}

	private DataCallback<LiveSimpleP> liveCallback;

}
