/*
 * Wraps the WeChat SDK for login and web-page sharing. Login runs in steps: login stores the JS
 * callback and sends an auth request, then exchangeCodeForToken trades the returned code for a
 * token through WeiXinTokenCallback, which builds a ThirdLogin and calls doThirdLogin to pass it,
 * with the stored callback, to the app's event handler. Sharing stores a per-scene callback and
 * sends the page with a compressed JPEG thumbnail; notifyShareResult later reports the status to
 * the pending callbacks. One shared instance holds the SDK handle and these callbacks.
 */
package com.app.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.callback.JsCallback;
import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.app.model.WeexCallbackDataB;
import com.app.model.form.PayForm;
import com.app.model.net.HTTPCaller;
import com.app.model.protocol.bean.ThirdLogin;
import com.app.model.protocol.bean.WeiXinToken;
import com.app.util.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信帮助类
 *
 */
public class WeChatHelper {
    /**
     * Static, and overwritten from the app's WeChat config whenever an instance is constructed;
     * empty until then.
     */
    public static String appId = "";
    public static String appSecret = "";
    /**
     * 32 * 1024 = 32768 bytes, the size compressBitmap tries to bring the share thumbnail under.
     */
    public static final int MAX_THUMB_BYTES = 32 * 1024;
    private static final String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo";
    private static final String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private static WeChatHelper instance = null;
    private IWXAPI api;
    private Context context;
    private PayForm payForm = null;
    private JsCallback loginListener = null;
    private static final int RESULT_LIMIT = 150;
    private JsCallback momentsCallback = null;
    private JsCallback friendCallback = null;
    /**
     * api is always null in a fresh instance, so the SDK handle is created and registered with
     * appId exactly once per instance.
     */
    private WeChatHelper(Context context) {
        this.context = context;
        appId = RuntimeData.getInstance().getAppConfig().weChatConfig.appid;
        appSecret = RuntimeData.getInstance().getAppConfig().weChatConfig.secret;
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, WeChatHelper.appId, true);
            api.registerApp(WeChatHelper.appId);
        }
    }

    /**
     * The first context passed is kept for the life of the instance; contexts passed on later
     * calls are ignored.
     */
    public static WeChatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatHelper(context);
        }
        return instance;
    }

    public void fetchUserInfo(String access_token, String open_id, DataCallback<ThirdLogin> dataCallback) {

        // GET request with token and openid as query parameters; the response is parsed into a
        // ThirdLogin and delivered to the given callback.
        String url = userInfoUrl
                + "?access_token=" + access_token
                + "&openid=" + open_id;
        HTTPCaller.Instance().get(ThirdLogin.class, "getWeiXinUserInfo", url, RuntimeData.getInstance().getHeaders(), dataCallback);
    }

    public void requestAccessToken(String app_id, String app_secret, String code, DataCallback<WeiXinToken> dataCallback) {
        String url = accessTokenUrl + "?appid="
                + app_id
                + "&secret=" + app_secret
                + "&code=" + code
                + "&grant_type=authorization_code";
        HTTPCaller.Instance().get(WeiXinToken.class, "getWeiXinAccessToken", url, RuntimeData.getInstance().getHeaders(), dataCallback);
    }

    public void doThirdLogin(ThirdLogin third_login) {
        // Type name and appid are set here so both login paths send them; the listener is whatever
        // login stored last, which may be null.
        third_login.setThird_type_name("weixin");
        third_login.setAppid(RuntimeData.getInstance().getAppConfig().weChatConfig.appid);
        ControllerLocator.getController().getEventHandler().thirdLogin(third_login, "app://login/wx", loginListener);
    }

    public void login(JsCallback listener) {

        this.loginListener = listener;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = System.currentTimeMillis() + "";
        Logger.debug("XX", req.state + "");
        api.sendReq(req);
    }

    public void exchangeCodeForToken(final String code) {
        requestAccessToken(appId, appSecret, code, new WeiXinTokenCallback(this));

    }

    private void fetchUserInfoWithToken(final WeiXinToken weixinToken) {
        fetchUserInfo(weixinToken.getAccess_token(), weixinToken.getOpenid(), new UserInfoCallback(this, weixinToken));
    }

    /**
     * Each pending callback receives the status once and is then cleared, so a repeat notification
     * with no new share does nothing; if a moments and a friend share are both pending, both get
     * the same status.
     */
    public void notifyShareResult(int i) {
        if (momentsCallback != null) {
            WeexCallbackDataB callbackDataB = new WeexCallbackDataB();
            callbackDataB.setStatus(i);
            momentsCallback.onResult("app://share/wx/moments", callbackDataB);
            momentsCallback = null;
        }
        if (friendCallback != null) {
            WeexCallbackDataB callbackDataB = new WeexCallbackDataB();
            callbackDataB.setStatus(i);
            friendCallback.onResult("app://share/wx/friend", callbackDataB);
            friendCallback = null;
        }
    }

    public void share(boolean is_moments, ShareB shareB) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareB.url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareB.title;
        msg.description = shareB.content;
        byte[] thumbData = compressBitmap(shareB.getCompress_bitmap());
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System
                .currentTimeMillis());
        req.message = msg;
        // Only one callback per scene is pending; a second share to the same scene before its
        // result arrives replaces the first callback.
        if (is_moments) {
            momentsCallback = shareB.callback;
        } else {
            friendCallback = shareB.callback;
        }
        req.scene = is_moments ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * Starts at quality 100; each loop pass compresses at the current quality and then lowers it
     * by 10, stopping once the output is at most 32768 bytes or quality reaches 10, so the last
     * pass uses quality 20 and the result can still exceed the limit.
     */
    private byte[] compressBitmap(Bitmap bitmap) {
        byte[] sourceBytes = null;
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        sourceBytes = baos.toByteArray();
        // Lower the JPEG quality step by step until the thumbnail fits the size limit
        while (sourceBytes.length > MAX_THUMB_BYTES && options != 10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            sourceBytes = baos.toByteArray();
            options -= 10;
        }
        // The bitmap is recycled here, so callers must not use it after passing it in.
        bitmap.recycle();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.info("微信分享图片压缩后长度:"+sourceBytes.length);
        return sourceBytes;
    }


    /**
     * Downloads an image off the main thread, decodes it with inSampleSize 2 (half width and
     * height, a quarter of the pixels), compresses it like a share thumbnail and posts the bytes
     * to the handler as msg.obj; any failure is only printed and no message is sent.
     */
    private class ImageDownloadThread extends Thread {
        private String imageUrl;
        private Handler handler;

        public ImageDownloadThread(String imageUrl, Handler handler) {
            this.imageUrl = imageUrl;
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                HttpURLConnection urlCon = (HttpURLConnection) new URL(
                        imageUrl).openConnection();
                urlCon.setConnectTimeout(6 * 1000);
                urlCon.setDoInput(true);
                urlCon.setUseCaches(false);
                urlCon.connect();
                Message msg = handler.obtainMessage();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                Bitmap bm = BitmapFactory.decodeStream(urlCon.getInputStream(), null, options);
                msg.obj = compressBitmap(bm);
                msg.sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
