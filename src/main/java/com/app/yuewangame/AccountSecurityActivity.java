/*
 * Account security screen showing the bound phone number (masked) and a change-password entry.
 * When opened with a click_from value, it shows BindPhoneFragment at once in the
 * fl_account_security container. Fragments are shown through showFragment, which reuses an
 * instance found by its simple class name tag, hides the current one and records the new one in
 * currentFragment. Back navigation hides a visible fragment before it finishes the activity. The
 * fragment's class name is saved with the instance state and shown again on restore. Binding a
 * phone calls onBindComplete, which closes the fragment and refreshes the masked number and the
 * hasBoundPhone flag.
 */
package com.app.yuewangame;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.protocol.UserDetailP;
import com.app.widget.DialogManager;
import com.app.yuewangame.fragment.BindPhoneFragment;
import com.kakazhibo.main.R;

public class AccountSecurityActivity extends YWBaseActivity implements View.OnClickListener,
		BindPhoneFragment.BindPhoneCallback {

	private LinearLayout bindPhoneLayout;
	private TextView bindPhoneText;
	private LinearLayout newPwdLayout;
	private FragmentTransaction fragmentTransaction;
	private Fragment currentFragment;
	private UserDetailP userDetail;
	/**
	 * Decides the click behaviour of both rows: a bound phone gives a toast or leads to password
	 * reset, and an unbound one gives a dialog that asks the user to bind.
	 */
	private boolean hasBoundPhone = false;
	/**
	 * Non-empty only when the caller passed a UserForm with click_from; it then opens the bind
	 * fragment at once and is passed on to it as an argument.
	 */
	String from = "";
	BindPhoneFragment accountFragment;

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_account_security);
		super.onCreateContent(savedInstanceState);
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (getParam() != null) {
			UserForm userForm = (UserForm) getParam();
			from = userForm.click_from;
		}
		accountFragment = new BindPhoneFragment();
		if (!TextUtils.isEmpty(from)) {
			setTitle("");
			showFragment(accountFragment);
		}else{
			setTitle("账号与安全");
		}
		setLeftPic(R.drawable.icon_back_black, new AccountSecurityBackListener(this));

		bindPhoneLayout = (LinearLayout) findViewById(R.id.layout_setting_bind_phone);
		bindPhoneText = (TextView) findViewById(R.id.txt_bind_phone);
		newPwdLayout = (LinearLayout) findViewById(R.id.layout_setting_new_pwd);
		bindPhoneLayout.setOnClickListener(this);
		newPwdLayout.setOnClickListener(this);
		userDetail = ApiController.getInstance().getUserDetail();
		if (!TextUtils.isEmpty(userDetail.getMobile())) {
			String mob = userDetail.getMobile();
			// Keeps the first three and the characters from index 7 onward, so the number needs at
			// least seven characters; e.g. 13812345678 becomes 138****5678.
			String phone = mob.substring(0, 3) + "****" + mob.substring(7, mob.length());
			bindPhoneText.setText(phone);
			hasBoundPhone = true;
		} else {
			bindPhoneText.setText("未绑定");
			hasBoundPhone = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity touch events arrive only when no view consumed them, so a tap on empty space
		// hides the soft keyboard of the focused field.
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (AccountSecurityActivity.this.getCurrentFocus() != null) {
				if (AccountSecurityActivity.this.getCurrentFocus().getWindowToken() != null) {
					mInputMethodManager.hideSoftInputFromWindow(AccountSecurityActivity.this.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_setting_bind_phone) {
			if(hasBoundPhone){
				showToast("你已经绑定过手机号了");
			}else {
				DialogManager.getInstance().showGroupDialog(this, "提示", "您还未绑定手机号！绑定后可以直接使用手机号登录和找回密码", "取消", "立即绑定",
						"#FFFF3D80", new AccountSecurityConfirmListener(this));
			}
		} else if (v.getId() == R.id.layout_setting_new_pwd) {
			if(hasBoundPhone){
				UserForm userForm = new UserForm();
				userForm.click_from = "account_security";
				// The click_from value tells the password reset screen it was opened from account
				// security.
				goTo(ForgetPasswordActivity.class, userForm);
			}else {
				DialogManager.getInstance().showGroupDialog(this, "提示", "您还未绑定手机号！绑定后可以直接使用手机号登录和找回密码", "取消", "立即绑定",
						"#FFFF3D80", new AccountSecurityDialogListener(this));
			}

		}
	}

	void showFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Looks up an already added instance by the same simple class name tag used by add()
		// below, so repeated calls reuse one fragment instead of stacking copies.
		Fragment frgt = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
		if (frgt != null) {
			fragment = frgt;
		}
		// Arguments are set only on a fresh instance; a reused one keeps those it was given the
		// first time.
		if (!TextUtils.isEmpty(from) && frgt == null){
			Bundle bundle = new Bundle();
			bundle.putString("from" , from);
			fragment.setArguments(bundle);
		}
		if ((currentFragment != null) && (!currentFragment.isHidden())) { // 隐藏前一个fragment
			transaction.hide(currentFragment);
		}
		
		if (fragment.isAdded()) {
			transaction.show(fragment);
		} else {
			transaction.add(R.id.fl_account_security, fragment, fragment.getClass().getSimpleName());
		}

		// commitAllowingStateLoss lets the switch run even after the state has been saved, at the
		// cost of possibly losing this transaction on restore.
		transaction.commitAllowingStateLoss();
		currentFragment = fragment;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (currentFragment != null) {
			// The full class name is stored so onRestoreInstanceState can load the class with
			// Class.forName.
			outState.putString("account_fragment", currentFragment.getClass().getName());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		String fragmentName = savedInstanceState.getString("account_fragment");
		if (!TextUtils.isEmpty(fragmentName)) {
			try {
				// obtainFragment returns the instance the FragmentManager restored under its tag,
				// or builds a new one from the no-argument constructor.
				currentFragment = obtainFragment(Class.forName(fragmentName));
				if (currentFragment.isHidden()) {
					// A hidden restored fragment is shown again, so the user returns to the
					// fragment that was current before the state was saved.
					showFragment(currentFragment);
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	protected Fragment obtainFragment(Class clazz) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(clazz.getSimpleName());
		if (fragment == null) {
			try {
				fragment = (Fragment) clazz.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return fragment;
	}

	public void handleBack() {
		// With no fragment on screen, back leaves the activity; otherwise it only hides the
		// fragment and clears the bind form's inputs, so reopening starts empty.
		if ((currentFragment == null) || (currentFragment.isHidden())) {
			finish();
		} else {
			accountFragment.clearInputs();
			getSupportFragmentManager().beginTransaction().hide(currentFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onBindComplete() {
		// Closes the bind fragment first, then rereads the user details so the row shows the newly
		// bound number.
		handleBack();
		userDetail = ApiController.getInstance().getUserDetail();
		if (!TextUtils.isEmpty(userDetail.getMobile())) {
			String mob = userDetail.getMobile();
			String phone = mob.substring(0, 3) + "****" + mob.substring(7, mob.length());
			bindPhoneText.setText(phone);
			hasBoundPhone = true;
		} else {
			bindPhoneText.setText("未绑定");
			hasBoundPhone = false;
		}
	}
}
