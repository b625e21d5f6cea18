/*
 * Sends verification code, registration and password reset requests for a verify-code screen, each
 * with its own callback that reports to view; registration chains into login through
 * RegisterCallback.
 */
package com.app.yuewangame.presenter;

import com.app.controller.api.ApiController;
import com.app.model.protocol.bean.RegisterB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.VerifyCodeView;

public class RegisterPresenter extends BasePresenter {

    VerifyCodeView view;
    ApiController userService;

    public RegisterPresenter(VerifyCodeView view) {
        super(view);
        this.view = view;
        userService = ApiController.getInstance();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void sendVerifyCode(String mobile, String purpose) {
        view.startRequestData();
        userService.fetchVerifyCode(mobile, purpose, new VerifyCodeCallback(this));
    }

    public void register(RegisterB registerBean) {
        view.startRequestData();
        userService.fetchUserByRegister(registerBean, new RegisterCallback(this, registerBean));
    }

    public void resetPassword(final RegisterB registerB) {
        view.startRequestData();
        // The reply goes to ResetPasswordCallback, which calls onCodeSent on success.
        userService.registerUserC(registerB, new ResetPasswordCallback(this));
    }

    public void login(String mobile, String password) {
        // Unlike the other requests, this calls no startRequestData; when reached from
        // RegisterCallback, the loading state was already started by register.
        userService.fetchUserDetailByPair(mobile, password, new LoginCallback(this));
    }
}
