/*
 * Share callbacks: showShare receives share details with a Umeng SHARE_MEDIA target, and the rest
 * deliver a message, link, title, index, sign-in result and count.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.SignInResultP;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.result.PageView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享页面
 */
public interface ShareView extends PageView {
    void showShare(ShareDetailsP result, SHARE_MEDIA media);
    void showMessage(String result);
    void showLink(String result);
    void showTitle(String result);
    void showIndex(int result);
    void showSignInResult(SignInResultP result);
    void showCount(int count);
}
