/*
 * Callback that receives a ThirdAuthB with the platform name, openid and access token once
 * authorisation completes.
 */
package com.umeng.loginshare;

import com.app.model.protocol.bean.ThirdAuthB;

/**
 * Told when a third-party login has authorised the user.
 */
public interface LoginListener {
    void successLogin(ThirdAuthB authInfo);
}
