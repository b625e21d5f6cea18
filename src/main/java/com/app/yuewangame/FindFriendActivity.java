/*
 * A screen where the user types a friend's id and searches for it. Both the text watcher and the
 * search button are listener classes that receive this activity. Views are found in
 * onCreateContent, and listeners are attached in addViewAction. The UserDetailPresenter answers
 * through MessageView: showMessage shows a toast and showCount opens DetailsActivity.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.app.activity.YWBaseActivity;
import com.app.form.UserForm;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.callback.MessageView;
import com.app.yuewangame.presenter.UserDetailPresenter;
import com.kakazhibo.main.R;

/**
 * 查找好友页面.
 *
 * 
 */
 public class FindFriendActivity extends YWBaseActivity implements
		MessageView {
	@Override
	protected BasePresenter2 getPresenter() {
		return getFriendPresenter();
	}

	/**
	 * Created on first use and then reused, so getPresenter and showCount see the same presenter.
	 */
	protected UserDetailPresenter getFriendPresenter() {
		if (friendPresenter == null) {
			friendPresenter = new UserDetailPresenter(this);
		}
		return friendPresenter;
	}

	UserDetailPresenter friendPresenter;

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_find_friend);
		super.onCreateContent(savedInstanceState);
		setTitle("查找好友");
		setLeftPic(R.drawable.icon_back_black, new FindFriendFinishClickListener(this));
		idInput = (EditText) findViewById(R.id.input_friend_id);
		findButton = (Button) findViewById(R.id.friend_find);
	}

	EditText idInput;
	Button findButton;

	@Override
	protected void addViewAction() {
		idInput.addTextChangedListener(new FriendIdTextWatcher(this));
		findButton.setOnClickListener(new FindFriendSearchClickListener(this));
	}

	@Override
	public void showMessage(String message) {
		showToast(message);

	}

	@Override
	public void showCount(int userId) {
		// If userId equals the id from the presenter's getUserDetail(), DetailsActivity opens with
		// no form. Any other id is passed in a UserForm as user_id.
		if (userId == friendPresenter.getUserDetail().getId()) {
			goTo(DetailsActivity.class);
			return;
		}
		UserForm form = new UserForm();
		form.user_id = userId;
		goTo(DetailsActivity.class, form);
	}

}
