/*
 * Receives a LoginRegistP after login and a no-argument signal after registration succeeds.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.LoginRegistP;
import com.app.result.PageView;

public interface LoginView extends PageView {
    void showLoginResult(LoginRegistP result);
    void showRegisterSuccess();
}
