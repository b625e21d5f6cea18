/*
 * User page callbacks: a loading signal, adour and follower counts in one call, the UserP itself,
 * and navigation to an Activity with a Form.
 */
package com.app.yuewangame.callback;

import android.app.Activity;

import com.app.model.form.Form;
import com.app.model.protocol.UserP;
import com.app.result.PageView;

public interface UserView extends PageView {
    void showLoading();
    void showCounts(int adour, int follower);
    void showUser(UserP user);
    void goTo(Class<? extends Activity> clt, Form form);
}
