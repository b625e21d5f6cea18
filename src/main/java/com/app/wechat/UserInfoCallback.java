/*
 * Handles the WeChat user-info response: it copies the access token and its expiry from the
 * earlier token into the returned ThirdLogin, then on errcode 0 tags it as "weixin" and hands it
 * to WeChatHelper.doThirdLogin; any other code shows the server's errmsg as a toast on the current
 * activity.
 */
package com.app.wechat;

import com.app.activity.CoreActivity;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.ThirdLogin;
import com.app.model.protocol.bean.WeiXinToken;

class UserInfoCallback extends DataCallback<ThirdLogin>
{
    final WeChatHelper helper;
    final WeiXinToken token;

    @Override
    public void dataCallback(ThirdLogin thirdLogin)
    {
        onUserInfoReceived(thirdLogin);
    }

    public void onUserInfoReceived(ThirdLogin thirdLogin)
    {
        // A null response or a null token is ignored with no toast.
        if (thirdLogin != null && token != null)
        {
            thirdLogin.setAccess_token(token.getAccess_token());
            thirdLogin.setToken_expire_at(token.getExpires_in());
            if (thirdLogin.getErrcode() == 0)
            {
                thirdLogin.setThird_type_name("weixin");
                helper.doThirdLogin(thirdLogin);
            } else
            {
                ((CoreActivity) RuntimeData.getInstance().getCurrentActivity()).showToast(thirdLogin.getErrmsg());
            }
        }
    }

    UserInfoCallback(WeChatHelper wechathelper, WeiXinToken weixintoken)
    {
        super();
        helper = wechathelper;
        token = weixintoken;
    }
}
