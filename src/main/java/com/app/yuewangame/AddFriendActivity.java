/*
 * Screen for sending a friend request with a short personal message. The UserForm passed by the
 * caller is kept, views are looked up in onCreateContent and their listeners attached in
 * addViewAction, and a lazily created AddFriendPresenter handles the request. When the submission
 * completes, the presenter reports through SubmitView.onDone and the screen closes.
 */
package com.app.yuewangame;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.form.UserForm;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.callback.SubmitView;
import com.app.yuewangame.presenter.AddFriendPresenter;
import com.kakazhibo.main.R;

public class AddFriendActivity extends YWBaseActivity implements SubmitView {

	EditText personalityEdit;// 个性签名
	/**
	 * Taken from the launch parameter; it is cast without a null check, so it is null when no
	 * parameter was passed.
	 */
	UserForm userForm;
	TextView signatureNumText;
	private Button addButton;
	AddFriendPresenter presenter;

	@Override
	protected BasePresenter2 getPresenter() {
		return ensurePresenter();
	}

	/**
	 * Creates the presenter on first use and then returns the same instance, so the base class and
	 * this activity share it.
	 */
	protected AddFriendPresenter ensurePresenter() {
		if (presenter == null) {
			presenter = new AddFriendPresenter(this, this);
		}
		return presenter;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no view consumed hide the soft keyboard of the focused field.
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (AddFriendActivity.this.getCurrentFocus() != null) {
				if (AddFriendActivity.this.getCurrentFocus().getWindowToken() != null) {
					mInputMethodManager.hideSoftInputFromWindow(AddFriendActivity.this.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_friend);
		super.onCreateContent(savedInstanceState);
		setTitle("添加好友");
		userForm = (UserForm) getParam();
		personalityEdit = (EditText) findViewById(R.id.ext_user_personality);
		signatureNumText = (TextView) findViewById(R.id.tv_signature_num);
		addButton = (Button) findViewById(R.id.btn_friend_add);
		setLeftPic(com.app.hx.R.drawable.icon_back_finish, new AddFriendFinishClickListener(this));
	}

	@Override
	protected void addViewAction() {
		// The text watcher and submit listener receive the activity itself so they can read its
		// fields and presenter.
		personalityEdit.addTextChangedListener(new AddFriendTextWatcher(this));
		addButton.setOnClickListener(new AddFriendSubmitListener(this));
	}

	@Override
	public void onDone() {
		// Called once the submission has completed; the screen simply closes.
		finish();
	}
}
