/*
 * Binds a phone number to the account with a verification code, and can set a password in the same
 * submit. The user enters a number and taps the code label, which asks BindMobilePresenter to send
 * a code. When the presenter reports that the code was sent, a 60-second CodeCountDownTimer locks
 * the label. Submit passes the code, number and password to the presenter. onBindSuccess then
 * routes by the "from" argument: to real-name authentication, to closing the activity, or to
 * notifying the host through BindPhoneCallback and clearing the form.
 */
package com.app.yuewangame.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.activity.NameAuthActivity;
import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.callback.LoadingToggleView;
import com.app.yuewangame.presenter.BindMobilePresenter;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/*
 *绑定手机
 */
public class BindPhoneFragment extends BaseFragment2 implements TextWatcher, View.OnClickListener,
		View.OnTouchListener, LoadingToggleView {
	/**
	 * 手机号
	 */
	private EditText phoneEdit;
	/**
	 * 密码
	 */
	private EditText passwordEdit;
	/**
	 * 验证码
	 */
	private EditText codeEdit;
	/**
	 * 提交
	 */
	private Button submitButton;
	/**
	 * 获取验证码
	 */
	TextView codeText;
	/**
	 * 清空手机号
	 */
	private ImageButton phoneClearButton;
	/**
	 * 清空密码
	 */
	private ImageButton passwordClearButton;
	/**
	 * Created once by createPresenter and reused after that, so the click handlers and callbacks
	 * all talk to the same instance.
	 */
	private BindMobilePresenter presenter;
	private BindPhoneCallback callback;
	/**
	 * Read from the "from" argument; it can become null if the arguments lack that key, which
	 * TextUtils.isEmpty treats the same as empty, and it decides where onBindSuccess navigates.
	 */
	private String from = "";
	/**
	 * 倒计时
	 */
	private CountDownTimer codeTimer;

	@Override
	protected BasePresenter2 createPresenter() {
		// Returning the existing instance keeps repeated calls from replacing the presenter that
		// onClick already uses.
		if (presenter == null) {
			presenter = new BindMobilePresenter(this);
		}
		return presenter;
	}

	@Override
	@Nullable
	public  View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_bind_phone,container,false);
		// The root consumes every touch through onTouch, so touches inside this layout don't reach
		// views lying beneath it.
		rootView.setOnTouchListener(this);
		if (getArguments() != null) {
			from = getArguments().getString("from");
		}
		setRootView(rootView);
		initViews(rootView);
		initListeners();
		return rootView;
	}

	private void initViews(View rootView) {
		phoneEdit = (EditText) rootView.findViewById(R.id.edt_bind_phone);
		codeEdit = (EditText) rootView.findViewById(R.id.edt_bind_code);
		codeText = (TextView) rootView.findViewById(R.id.txt_get_code);
		submitButton = (Button) rootView.findViewById(R.id.btn_bind_submit);
		passwordEdit = (EditText) rootView.findViewById(R.id.edt_bind_password);
		phoneClearButton = (ImageButton) rootView.findViewById(R.id.img_bind_phone_clear);
		passwordClearButton = (ImageButton) rootView.findViewById(R.id.img_bind_password_clear);
	}

	private void initListeners() {
		submitButton.setClickable(false);
		submitButton.setOnClickListener(this);
		codeText.setOnClickListener(this);
		phoneClearButton.setOnClickListener(this);
		passwordClearButton.setOnClickListener(this);
		// All three fields share afterTextChanged, which recomputes the submit state and the
		// clear-button visibility after any edit to any of them.
		phoneEdit.addTextChangedListener(this);
		codeEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		// Submit sends the trimmed code, phone and password; an unfilled password is sent as an
		// empty string.
		if (v.getId() == R.id.btn_bind_submit) {
			//认证
			presenter.submitVerifyCode(codeEdit.getText().toString().trim(), phoneEdit.getText().toString().trim(),passwordEdit.getText().toString().trim());
		} else if (v.getId() == R.id.txt_get_code) {
			// The length check uses the untrimmed text, so input of only spaces passes here and
			// reaches the presenter trimmed to empty.
			if (phoneEdit.getText().toString().length()>0) {
				presenter.bindMobile(phoneEdit.getText().toString().trim());
				//统计 获取验证码
				Map<String, String> map = new HashMap<>();
				map.put("src", "获取验证码");
				MobclickAgent.onEvent(getActivity(), "10001", map);
			}else {
				showToast("请输入手机号！");
			}
		} else if (v.getId() == R.id.img_bind_phone_clear) {
			phoneEdit.setText("");
		} else if (v.getId() == R.id.img_bind_password_clear) {
			passwordEdit.setText("");
		}
	}

	/**
	 * Called back by the presenter once the code request succeeds; it starts the resend lock on
	 * the code label.
	 */
	@Override
	public void onVerifyCodeSent() {
		//统计 获取验证码
		Map<String, String> map = new HashMap<>();
		map.put("src", "获取验证码");
		MobclickAgent.onEvent(getActivity(), "10001", map);
		startCodeCountDown();
	}

	@Override
	public void onBindSuccess() {
		// The toast wording depends on whether a password was filled in when this success arrived.
		if (!TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
			showToast("设置密码成功！");
		} else {
			showToast("绑定成功！");
		}
		// A "jocks" origin without ID-card authentication goes to NameAuthActivity; any other
		// non-empty origin just closes the activity; an empty origin keeps the screen, notifies
		// the host and clears all fields for another use.
		if (!TextUtils.isEmpty(from) && from.equals("jocks") && !isIdCardAuthed()) {
			navigateTo(NameAuthActivity.class);
			getActivity().finish();
		} else if (!TextUtils.isEmpty(from)) {
			getActivity().finish();
		} else {
			callback.onBindComplete();
			clearInputs();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement BindPhoneCallback, or this cast throws
		// ClassCastException when the fragment attaches.
		callback = (BindPhoneCallback) activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Submit is enabled only when both phone and code have text; the password stays optional.
		if (phoneEdit.length() > 0 && codeEdit.length() > 0) {
			submitButton.setBackground(getResources().getDrawable(R.drawable.selector_perfect_btn));
			submitButton.setClickable(true);
		} else {
			submitButton.setBackground(getResources().getDrawable(R.drawable.shape_loginregister_btn));
			submitButton.setClickable(false);
		}

		if (phoneEdit.length() > 0) {
			phoneClearButton.setVisibility(View.VISIBLE);
		} else {
			phoneClearButton.setVisibility(View.GONE);
		}
		if (passwordEdit.length() > 0) {
			passwordClearButton.setVisibility(View.VISIBLE);
		} else {
			passwordClearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Returning true marks each touch on the root as handled.
		return true;
	}

	@Override
	public void requestDataFail(String message) {
		// Null or empty failure messages are dropped without a toast.
		if (!TextUtils.isEmpty(message)) {
			showToast(message);
		}
	}

	/**
	 * 倒计时
	 */
	public void startCodeCountDown() {
		// Runs for 60,000 ms with a tick every 1,000 ms; the reference is kept so onDestroyView
		// can cancel it while the label it updates still exists.
		codeTimer = new CodeCountDownTimer(this, 60000, 1000);
		codeTimer.start();
	}

	public void clearInputs() {
		phoneEdit.setText("");
		codeEdit.setText("");
		passwordEdit.setText("");
	}

	/**
	 * Implemented by the host activity and reached through the cast in onAttach.
	 */
	public interface BindPhoneCallback {
		void onBindComplete();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Null when no code was ever requested on this view.
		if (codeTimer != null) {
			codeTimer.cancel();
		}
	}

	private boolean isIdCardAuthed() {
		UserDetailP settings = ControllerHub2.getChatManager().getUserDetail();
		if (settings != null) {
			// Only an id_card_auth value of 1 counts as authenticated; a missing user detail also
			// counts as not authenticated.
			return settings.getId_card_auth() == 1;
		}
		return false;
	}
}
