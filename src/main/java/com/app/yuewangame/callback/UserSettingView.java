/*
 * Settings callbacks: showUserUpdate and showUser both take UserP, showUserForm takes a UserForm,
 * and navigateTo opens an Activity with a Form.
 */
package com.app.yuewangame.callback;

import android.app.Activity;

import com.app.form.UserForm;
import com.app.model.form.Form;
import com.app.model.protocol.UserP;
import com.app.result.PageView;

/**
 * 个人设置
 */
public interface UserSettingView extends PageView {
    void showUserUpdate(UserP result);
    void navigateTo(Class<? extends Activity> clt, Form form);
    void showUser(UserP result);
    void showUserForm(UserForm result);
}
