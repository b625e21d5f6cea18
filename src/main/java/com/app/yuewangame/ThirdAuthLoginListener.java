/*
 * Receives a successful third-party login, shows the third-party manager's dialog, then passes the
 * returned auth info with the activity's authRecord to the presenter's thirdAuthLogin.
 */
package com.app.yuewangame;

import com.app.model.protocol.bean.ThirdAuthB;
import com.umeng.loginshare.LoginListener;
import com.umeng.loginshare.ThirdManager;

class ThirdAuthLoginListener implements LoginListener {
    final ThirdAuthActivity activity;

    ThirdAuthLoginListener(ThirdAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successLogin(ThirdAuthB authInfo) {
        ThirdManager.getInstance().showDialog(true);
        activity.presenter.thirdAuthLogin(authInfo, activity.authRecord);
    }
}
