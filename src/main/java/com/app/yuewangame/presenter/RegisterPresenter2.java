/*
 * Runs phone registration for a LoginView. sendSmsCode asks for a verification code, and
 * SmsCodeCallback stores the returned token in smsToken. register then sends the mobile number,
 * password, code and that token through registerUser with MobileRegisterCallback. If register runs
 * before a token arrives, an empty token is sent. Other members check phone-number format and hold
 * a lazily created Agora config callback.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.AgoraConfigP;
import com.app.model.protocol.bean.RegisterB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.LoginView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterPresenter2 extends BasePresenter {

    LoginView view;
    ApiController apiController;
    Handler handler = new Handler();

    public RegisterPresenter2(LoginView view) {
        super(view);
        this.view = view;
        apiController = ApiController.getInstance();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void sendSmsCode(String mobile) {
        view.startRequestData();
        apiController.fetchVerifyCode(mobile, "register",
                new SmsCodeCallback(this));
    }

    /**
     * Written by SmsCodeCallback after a successful code request; it stays null until then.
     */
    public String smsToken;

    public String getSmsToken() {
        // Both null and empty map to "", so callers never receive null.
        return TextUtils.isEmpty(smsToken) ? "" : smsToken;
    }

    public void register(String number, String password, String code) {
        RegisterB data = new RegisterB();
        data.setMobile(number);
        data.setPassword(password);
        data.setAuth_code(code);

        // token
        if (!TextUtils.isEmpty(getSmsToken())) {
            data.setSms_token(getSmsToken());
        } else {
            // The empty-token case sends "" explicitly rather than leaving the field unset.
            data.setSms_token("");
        }
        view.startRequestData();
        apiController.registerUser(data, new MobileRegisterCallback(this));
    }

    /**
     * Called by MobileRegisterCallback after a successful registration.
     */
    final void requestGeneralResult() {
        apiController.fetchGeneralAll(new RegisterFailCallback(this));
    }

    public boolean isValidPhone(String inputText) {
        // Needs exactly 11 digits: a 3-character prefix plus 8 digits. For example, 13812345678
        // matches; 15412345678 fails because the 15 group excludes 4; 18112345678 fails because
        // the 18 group allows only 0 and 5-9.
        String regEx = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0,5-9])|(17[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(inputText);
        return m.matches();
    }

    private DataCallback<AgoraConfigP> agoraConfigCallback;

    private void requestAgoraConfig() {
        // The field is passed as it stands, so createAgoraCallback must run first or the reply has
        // no handler.
        apiController.fetchAgoraConfig(agoraConfigCallback);
    }

    private void createAgoraCallback() {
        if (agoraConfigCallback == null) {
            // The callback is created only once and reused for later config requests.
            agoraConfigCallback = new AgoraConfigCallback(this);
        }
    }

}
