/*
 * Declares the callbacks through which the app core, web pages and Weex screens ask the host to
 * act: session and lock events, payments, web and Weex navigation, updates, sharing, push binding,
 * camera choice and location. Most results return asynchronously through DataCallback or
 * JsCallback parameters. The payment starts and URL checks answer at once with a boolean, and
 * obtainKeyWords returns a String. ControllerHub2.getEventDispatcher casts the AppController's
 * handler to BaseWebController, so the implementation used there must be that type.
 */
package com.app.controller;

import android.content.Context;

import com.app.model.ShareB;
import com.app.model.form.Form;
import com.app.model.form.PayForm;
import com.app.model.protocol.ClientThemesP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.PaymentsP;
import com.app.model.protocol.ProtocolUrlListP;
import com.app.model.protocol.UpdateP;
import com.app.model.protocol.bean.ThirdLogin;
import com.app.widget.WebViewStatusCallback;

import java.util.HashMap;

/**
 * 类描述：添加界面可以操纵调用方法
 */
public interface AppActionHandler {
    void needLogin(String source, String account_status);//重新登录指令
    void accountOffline(String event);//账号在其他地方登录
    void appExit();//程序退出
    void beforeAppStart();//app逻辑之前执行方法
    void afterAppStart();//app启动最后执行方法
    /**
     * Payment parameters arrive through the callback, not as a return value.
     */
    void getPayment(String param, DataCallback<PaymentsP> paymentsPDataCallback);//获取支付参数
    boolean startWXPay(PayForm param);//开始微信支付
    boolean startAlipay(PayForm param);//开始支付宝支付
    boolean startAlipaySignPay(PayForm param);//开始支付宝签约支付
    /**
     * Balance payment takes the same PayForm and boolean result as the three payments above.
     */
    boolean startBalancePay(PayForm form);
    void getProtocolUrls(DataCallback<ProtocolUrlListP> socialConfirm);//获取用户协议
    void openBrowser(String url);//打开浏览器
    void ACT(DataCallback<GeneralResultP> generalResultPDataCallback);
    /**
     * Besides the callback it takes an input boolean, result, whose use is left to the
     * implementation.
     */
    void getTheme(boolean result,DataCallback<Boolean> generalResultPDataCallback);//获取是否完成客户端主题选取
    void getThemeFromServer(DataCallback<ClientThemesP> socialConfirm);//获取当前主题版本
    void onWebViewStaus(int status, WebViewStatusCallback data);//网页是否显示、隐藏的事件监听
    void webViewContent(String content);//网页分享链接和内容
    void webviewRedirect(String url);
    void openWebView(String url,boolean map);
    void setLoginState(boolean state);
    void getConfigByKey(String key, com.app.callback.JsCallback jsCallback);
    void openWeexActivity(Form form);
    void openWeex(String url);
    void openWeex(String url,String title);
    void refreshWeex(Form form);
    /**
     * The openWeex overloads grow by appending parameters; the next one adds a trailing menu flag.
     */
    void openWeex(String url,String title,String id,com.app.callback.JsCallback jsCallback, boolean opensource);
    void openWeex(String url,String title,String id,com.app.callback.JsCallback jsCallback, boolean opensource, boolean menu);
    void weexGlobalEvent(String eventName, HashMap<String, Object> data);
    void sendSMS(String tel,String content);
    boolean handleUrl(String url);
    boolean shouldOverrideUrlLoading(String url);
    void openDb(String dbName);
    boolean interceptClickWeb(String url, String title);
    void initThirdSDK();//三方框架初始化
    void openJsByClickPush(String url);//推送js跳转
    void pushStats(String event, String action, String label, DataCallback<GeneralResultP> dataCallback);
    String obtainKeyWords();
    void share(ShareB shareB);
    void showTips(Object tips);
    void weexBack();
    /**
     * final on an interface parameter binds no implementer; it is not part of the signature.
     */
    void updateSid(String sid,final com.app.callback.JsCallback jsCallback);
    void thirdLogin(ThirdLogin thirdLogin,String other,final com.app.callback.JsCallback jsCallback);//第三方登录
    void checkUpdate(boolean force,DataCallback<UpdateP> event);//检查软件版本更新
    /**
     * Takes a version code as an int, while down receives the new version as a String.
     */
    void judgingSoftwareVersion(int app_version_code);
    void down(String updatePatchUrl,String updateUrl,String newVersion , boolean isForceUpdate);
    void openAPK(Context ctx,String apkPath);
    void bindCid();
    void bindCidToServer();
    void accountLock();
    void deviceLock();
    void setBacked(boolean isBacked);
    void tel(String tel);
    void openFrontCameraPriority();
    void openBackCamera();

    /**
     * 获取位置
     * @param dataCallback
     */
    void getLocation(DataCallback<double[]> dataCallback);

    /**
     * Getter paired with setWeexAdapter for the adapter this handler holds.
     */
    WeexAdapter getWeexAdapter();

    void setWeexAdapter(WeexAdapter weexAdapter);
}
