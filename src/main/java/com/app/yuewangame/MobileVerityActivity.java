/*
 * Handles phone-number registration with a phone field, an SMS code, a password and a terms
 * checkbox. onCreateContent binds the views and creates the presenter, and addViewAction attaches
 * the click listeners and one FormTextWatcher shared by the three fields. The watcher makes the
 * next button clickable only while all three fields have text. The get-code button asks the
 * presenter to send an SMS, and showRegisterSuccess starts the 60-second VerifyCodeCountDown. The
 * next button registers only when the terms box is checked, and showLoginResult completes the
 * login, stores preferences and moves on to a tag or profile screen.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.LoginRegistP;
import com.app.util.PreferenceUtil;
import com.app.yuewangame.callback.LoginView;
import com.app.yuewangame.presenter.RegisterPresenter2;
import com.io.agoralib.AgoraHelper;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号注册页面
 */
public class MobileVerityActivity extends YWBaseActivity implements View.OnClickListener, LoginView {
    EditText phoneEdit;
    EditText codeEdit;
    Button getCodeButton;
    EditText passwordEdit;
    Button nextButton;
    TextView privacyText;
    ImageView finishButton;
    TextView treatyText;
    TextView loginText;
    ImageButton clearPasswordButton;
    CountDownTimer countDownTimer;
    RegisterPresenter2 presenter;
    CheckBox treatyCheck;
    private ImageView clearPhoneButton;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mobile_verity);
        super.onCreateContent(savedInstanceState);
        // The "register" event is logged here and again in onDestroy.
        MobclickAgent.onEvent(MobileVerityActivity.this, "register");
        bindViews();
        presenter = new RegisterPresenter2(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onEvent(MobileVerityActivity.this, "register");

        // Cancelling stops VerifyCodeCountDown from calling back into this activity after it is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                // On a press that reaches the activity, the keyboard is hidden.
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Unchecked generic cast; the callers still cast the result explicitly.
     */
    private <T extends View> T findView(int ResId) {
        return (T) findViewById(ResId);
    }


    private void bindViews() {
        phoneEdit = (EditText) findView(R.id.edt_register_phone);
        codeEdit = (EditText) findView(R.id.edt_register_code);
        getCodeButton = (Button) findView(R.id.btn_register_getcode);
        passwordEdit = (EditText) findView(R.id.edt_register_password);
        nextButton = (Button) findView(R.id.btn_register_next);
        privacyText = (TextView) findView(R.id.tv_register_yinsi);
        loginText = (TextView) findView(R.id.txt_login);
        clearPasswordButton = (ImageButton) findView(R.id.img_register_clear);
        finishButton = (ImageView) findView(R.id.img_details_finish);
        treatyText = (TextView) findView(R.id.tv_register_treaty);
        treatyCheck = (CheckBox) findView(R.id.cbx_treaty);
        clearPhoneButton = (ImageView) findView(R.id.iv_phone_clear);
    }

    @Override
    protected void addViewAction() {
        super.addViewAction();
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        // This must follow setOnClickListener, because setting a click listener makes a view
        // clickable again. FormTextWatcher turns it back on once all three fields are filled.
        nextButton.setClickable(false);
        privacyText.setOnClickListener(this);
        treatyText.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        FormTextWatcher textWatcher = new FormTextWatcher();
        phoneEdit.addTextChangedListener(textWatcher);
        codeEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        // All three values are read on every click, whichever view was pressed.
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String code = codeEdit.getText().toString();
        switch (v.getId()) {
            case R.id.img_details_finish:
                finish();
                break;
            case R.id.txt_login:
                goTo(LoginRegistActivity.class);
                finish();
                break;
            case R.id.btn_register_getcode:
                // Only a non-empty phone is checked here; the format is not checked.
                if (phoneEdit.getText().toString().length() > 0) {

                    presenter.sendSmsCode(phone);
                    Map<String, String> map = new HashMap<>();
                    map.put("src", "获取验证码");
                    MobclickAgent.onEvent(this,"10001", map);
                } else {
                    showToast("请输入手机号！");
                }
                break;
            case R.id.btn_register_next:
                // The terms box is the only check here; whether the fields are filled is enforced
                // by the button being non-clickable.
                if (treatyCheck.isChecked()) {
                    presenter.register(phone, password, code);
                } else {
                    showToast("请勾选用户使用条款和隐私政策");
                }
                break;
            case R.id.img_register_clear:
                passwordEdit.setText("");
                break;
            case R.id.tv_register_yinsi:
                presenter.getAppController().getEventHandler().openWebView("/m/product_channels/privacy_agreement", true);
                break;
            case R.id.tv_register_treaty:
                presenter.getAppController().getEventHandler().openWebView("/m/product_channels/user_agreement", true);
                break;
            case R.id.iv_phone_clear:
                phoneEdit.setText("");
                break;

        }
    }

    public void startCountDown() {
        countDownTimer = new VerifyCodeCountDown(this, 60 * 1000, 1000).start();
    }

    @Override
    public void showRegisterSuccess() {
        Map<String, String> map = new HashMap<>();
        map.put("src", "获取验证码");
        MobclickAgent.onEvent(this,"10001", map);
        startCountDown();
    }

    @Override
    public void showLoginResult(LoginRegistP l_registP) {
        // Logs into Agora signaling with the returned app id, signaling key and the user id as a
        // string.
        AgoraHelper.getInstance().loginSignal(l_registP.getApp_id(), l_registP.getSignaling_key(), l_registP.getId() + "");
        PreferenceUtil.getInstance().putBoolean("perfect_customer", false);
        PreferenceUtil.getInstance().putInt("third_auth_record", 0);
        // The phone is stored trimmed, while register received the field text untrimmed.
        PreferenceUtil.getInstance().putString("phone", phoneEdit.getText().toString().trim());
        // Users who need to pick tags go to SelectTagActivity; the rest go to
        // PerfectCustomerActivity.
        if (l_registP.isNeed_update_tag()) {
            goTo(SelectTagActivity.class);
        } else {
            goTo(PerfectCustomerActivity.class);
        }
        // The result is set before finish, so the calling activity receives RESULT_OK.
        setResult(RESULT_OK);
        MobclickAgent.onEvent(this, "10002", new HashMap<String, String>());
        finish();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    class FormTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit of any of the three fields, and any character counts, spaces
            // included. Example: phone "138", empty code and password "x" leave the button grey
            // and not clickable, while the clear-phone icon is shown.
            if (phoneEdit.length() > 0 && codeEdit.length() > 0 && passwordEdit.length() > 0) {
                nextButton.setBackground(getResources().getDrawable(R.drawable.selector_perfect_btn));
                nextButton.setClickable(true);
            } else {
                nextButton.setBackground(getResources().getDrawable(R.drawable.shape_loginregister_btn));
                nextButton.setClickable(false);
            }
            if (phoneEdit.length() > 0)
                clearPhoneButton.setVisibility(View.VISIBLE);
            else
                clearPhoneButton.setVisibility(View.GONE);
        }
    }
}
