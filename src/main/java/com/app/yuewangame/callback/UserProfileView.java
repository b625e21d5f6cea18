/*
 * Profile screen callbacks covering a count, a UserForm, login and OSS config results, sign-in
 * info and results, user details, menus, and several text and status forms.
 */
package com.app.yuewangame.callback;

import com.app.form.UserForm;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.LoginRegistP;
import com.app.model.protocol.OssConfigP;
import com.app.model.protocol.SignInResultP;
import com.app.model.protocol.SignSimpleInfoP;
import com.app.model.protocol.UserDetailP;
import com.app.result.PageView;

import java.util.List;

/**
 * 用户个人信息页面
 */
public interface UserProfileView extends PageView {
    void showCount(int count);
    void showUserForm(UserForm form);
    void showLoginResult(LoginRegistP result);
    void showOssConfig(OssConfigP result);
    void showSignSimpleInfo(SignSimpleInfoP result);
    void showSignInResult(SignInResultP result);
    void showUserDetail(UserDetailP result);
    void showMessage(String result);
    /**
     * Menus arrive as a list of the nested CommomsResultP.MenuConfig type rather than a separate
     * top-level class.
     */
    void showMenus(List<CommomsResultP.MenuConfig> result);
    void showText(String result);
    void showStatus(int status);
    void showKeyValue(String key, String value);
    /**
     * Delivers an int status and a String message in one call, where showStatus and showMessage
     * send each alone.
     */
    void showStatusMessage(int status, String message);
}
