/*
 * Follower list callbacks: receives a UserForm and a FollowerP result, and can open an Activity
 * with a Form.
 */
package com.app.yuewangame.callback;

import android.app.Activity;

import com.app.form.UserForm;
import com.app.model.form.Form;
import com.app.model.protocol.FollowerP;
import com.app.result.PageView;

/**
 * 粉丝列表
 */
public interface FollowerListView extends PageView {
    void showUserForm(UserForm form);
    void showFollower(FollowerP result);
    /**
     * Served by the fragment base's navigateTo(Class, Form).
     */
    void navigateTo(Class<? extends Activity> clt, Form form);
}
