/*
 * Handles the WeChat access-token response: on errcode 0 it builds a ThirdLogin holding only the
 * access token and openid and passes it to WeChatHelper.doThirdLogin; an error code shows the
 * server's errmsg as a toast, and a null response shows an empty toast.
 */
package com.app.wechat;

import com.app.activity.CoreActivity;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.ThirdLogin;
import com.app.model.protocol.bean.WeiXinToken;

class WeiXinTokenCallback extends DataCallback<WeiXinToken>
{
    final WeChatHelper helper;

    @Override
    public void dataCallback(WeiXinToken data)
    {
        onTokenReceived(data);
    }

    public void onTokenReceived(WeiXinToken weixinToken)
    {
        if (weixinToken != null)
        {
            if (weixinToken.getErrcode() == 0)
            {
                // No user-info request is made on this path, so the login carries no token expiry
                // or profile fields.
                ThirdLogin thirdLogin = new ThirdLogin();
                thirdLogin.setAccess_token(weixinToken.getAccess_token());
                thirdLogin.setOpenid(weixinToken.getOpenid());
                helper.doThirdLogin(thirdLogin);
            } else
            {
                ((CoreActivity) RuntimeData.getInstance().getCurrentActivity()).showToast(weixinToken.getErrmsg());
            }
        } else
        {
            ((CoreActivity) RuntimeData.getInstance().getCurrentActivity()).showToast("");
        }

    }

    WeiXinTokenCallback(WeChatHelper helper1)
    {
        super();
        helper = helper1;
    }
}
