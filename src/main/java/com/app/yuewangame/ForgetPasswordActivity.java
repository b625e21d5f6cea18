/*
 * Drives a phone-number screen that either resets a password or registers an account, chosen by
 * whether the launch parameter carried a non-empty click_from. Text watchers on the phone, code
 * and password fields make the submit button clickable only when all three hold text. The code
 * button asks the presenter for an SMS code, and the reply stored in verifyData supplies the
 * sms_token of the RegisterB sent on submit. Presenter callbacks then save the phone number and
 * open HomeActivity, start a 60-second ForgetPasswordCountDownTimer, or close the screen after a
 * reset.
 */
package com.app.yuewangame;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.app.activity.YWBaseActivity;
import com.app.form.UserForm;
import com.app.model.protocol.MobileVerifyCodeP;
import com.app.model.protocol.bean.RegisterB;
import com.app.presenter.BasePresenter2;
import com.app.util.PreferenceUtil;
import com.app.yuewangame.callback.VerifyCodeView;
import com.app.yuewangame.presenter.RegisterPresenter;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 *登录或注册界面
 */
public class ForgetPasswordActivity extends YWBaseActivity  implements TextWatcher,
		View.OnClickListener, VerifyCodeView {
	EditText phoneEdit;
	EditText codeEdit;
	Button getCodeButton;
	EditText passwordEdit;
	Button loginButton;
	/**
	 * Reply to the last code request; stays null until showVerifyCode runs, and in that case
	 * submit sends an empty sms_token.
	 */
	MobileVerifyCodeP verifyData;

	ImageButton clearPasswordButton;

	RegisterPresenter presenter;
	ImageView finishButton;
	private ImageView clearPhoneButton;
	/**
	 * Assigned only by startCountDown, so onDestroy has to null-check it before cancelling.
	 */
	CountDownTimer countDownTimer;
	RegisterB registerBean;
	/**
	 * Empty means registration mode; any non-empty click_from from the launch UserForm selects
	 * reset-password mode in onClick.
	 */
	private String clickFrom="";

	@Override
	public BasePresenter2 getPresenter() {
		// Returns the lazily created RegisterPresenter, so the base class and onClick share one
		// instance.
		return this.obtainPresenter();
	}


    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode is read before the layout is set; without a parameter clickFrom stays empty and
        // the screen registers.
        if(this.getParam()!=null)
            clickFrom=((UserForm)this.getParam()).click_from;
        setContentView(R.layout.activity_forget_password);
        initViews();
    }


    /**
     * Creates the presenter on the first call and reuses it afterwards; onClick reads the
     * presenter field directly, so it needs this to have run first.
     */
    public RegisterPresenter obtainPresenter(){
        if(presenter==null)
            presenter=new RegisterPresenter(this);
        return presenter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId){
         return (T)findViewById(resId);
     }

    private void initViews() {
        phoneEdit = (EditText) this.findView(R.id.edt_forget_phone);
        codeEdit = (EditText) this.findView(R.id.edt_forget_code);
        getCodeButton = (Button) this.findView(R.id.btn_forget_getcode);
        passwordEdit = (EditText) this.findView(R.id.edt_forget_password);
        loginButton = (Button) this.findView(R.id.btn_forget_login);
        clearPasswordButton = (ImageButton) this.findView(R.id.img_forget_clear);
        finishButton = (ImageView) this.findView(R.id.img_forget_finish);
        clearPhoneButton = (ImageView) findViewById(R.id.iv_phone_clear);

        this.getCodeButton.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        this.phoneEdit.addTextChangedListener(this);
        this.codeEdit.addTextChangedListener(this);
        this.passwordEdit.addTextChangedListener(this);
        this.clearPasswordButton.setOnClickListener(this);
        // Starts unclickable; afterTextChanged turns it on once all three fields have text.
        this.loginButton.setClickable(false);
        this.finishButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);

        // Prefills the number saved under "phone", which startCountdown writes, and puts the
        // cursor after its last digit.
        String phone = PreferenceUtil.getInstance().getString("phone");
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
            phoneEdit.setSelection(phone.length());
        }
        // One bean serves every submit; onClick overwrites its mobile, password, code and token
        // each time.
        registerBean = new RegisterB();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the press of a touch that no view consumed hides the keyboard, and only when a
        // focused view with a window token exists.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {

                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }


	@Override
	public void onClick(View v) {
        String phone=phoneEdit.getText().toString();
        String password=passwordEdit.getText().toString();
        String code=codeEdit.getText().toString();
		switch (v.getId()) {
		case R.id.iv_phone_clear:
			phoneEdit.setText("");
			break;
		case R.id.img_forget_finish:
			finish();
			break;
		case R.id.btn_forget_getcode:
			if (!TextUtils.isEmpty(phone)) {
                // Same mode test as submit: reset mode requests a "reset_password" code,
                // registration mode a "login" code.
                if(!TextUtils.isEmpty(clickFrom)) {//如果通过找回密码获取验证码
                    presenter.sendVerifyCode(phone, "reset_password");
                }else{//如果注册进来
                    presenter.sendVerifyCode(phone, "login");
                }
                Map<String, String> extraMap = new HashMap<>();
                extraMap.put("src", "获取验证码");
                MobclickAgent.onEvent(ForgetPasswordActivity.this, "10001", extraMap);

            } else {
                showToast("请输入手机号！");
            }
			break;
        case R.id.btn_forget_login://登录
            registerBean.setMobile(phone);
            registerBean.setPassword(password);
            registerBean.setAuth_code(code);
            // Without an earlier code reply the token goes out as an empty string rather than
            // null.
            if (verifyData != null) {
                registerBean.setSms_token(verifyData.getSms_token());
            } else {
                registerBean.setSms_token("");
            }
            // A non-empty clickFrom sends the bean to resetPassword; an empty one sends it to
            // register.
            if(!TextUtils.isEmpty(clickFrom)) {
                presenter.resetPassword(registerBean);
            }else{//如果注册进来
                presenter.register(registerBean);
            }
            break;
        case R.id.img_forget_clear:
            passwordEdit.setText("");//清除密码
            break;

        default:
            break;
        }
	}

    @Override
    public void showVerifyCode(MobileVerifyCodeP verifyCode) {
        // Keeps the reply so the next submit can attach its sms_token, then ends the loading
        // state.
        this.verifyData = verifyCode;
        showToast("验证码已发送，请查收！！！");
        this.requestDataFinish();
    }

	@Override
	public void startCountdown() {
        // Logs an analytics event, stores two profile flags and the trimmed phone in preferences,
        // then opens HomeActivity and finishes this screen.
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("src", "忘记密码");
        MobclickAgent.onEvent(ForgetPasswordActivity.this, "10004", extraMap);
        PreferenceUtil.getInstance().putBoolean("perfect_customer", true);
        PreferenceUtil.getInstance().putInt("third_auth_record", 0);
        PreferenceUtil.getInstance().putString("phone", phoneEdit.getText().toString().trim());
        goTo(HomeActivity.class);
		finish();
	}

	@Override
	public void stopCountdown() {
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("src", "获取验证码");
        MobclickAgent.onEvent(ForgetPasswordActivity.this, "10001", extraMap);
        // Logs the code-request event and starts the 60-second timer.
        startCountDown();
	}

    @Override
    public void onCodeSent() {
        // Shows the reset-success toast, ends loading and closes the screen.
        showToast("重置密码成功！");
        this.requestDataFinish();
        ForgetPasswordActivity.this.finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // One watcher serves all three fields, so every edit re-checks all of them; with phone and
        // code filled but password empty, the grey shape stays and the button stays unclickable.
        if (phoneEdit.length() > 0 && codeEdit.length() > 0 && passwordEdit.length() > 0) {
            loginButton.setBackground(ForgetPasswordActivity.this.getResources().getDrawable(R.drawable.selector_perfect_btn));
            loginButton.setClickable(true);
        } else {
            loginButton.setBackground(ForgetPasswordActivity.this.getResources().getDrawable(R.drawable.shape_loginregister_btn));
            loginButton.setClickable(false);
        }
        // Each clear button shows only while its own field has text.
        if (phoneEdit.length() > 0) {
            clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            clearPhoneButton.setVisibility(View.GONE);
        }
        if (passwordEdit.length() > 0) {
            clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            clearPasswordButton.setVisibility(View.GONE);
        }
    }

    public void startCountDown() {
        // Runs 60000 ms with a tick every 1000 ms, about 60 ticks, and the timer is given this
        // activity.
        countDownTimer = new ForgetPasswordCountDownTimer(ForgetPasswordActivity.this, 60000L, 1000L);
        countDownTimer.start();
    }

	@Override
	public void requestDataFail(String message) {
		showToast(message);

	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
