/*
 * Base AppActionHandler that routes URLs from web and Weex pages to payments, downloads, browsers,
 * web views, tab switches and native functions, with many hooks that return false or do nothing
 * for subclasses to replace. shouldOverrideUrlLoading decides whether a web navigation is
 * consumed, while openWeex dispatches by URL scheme; both end in openActivity or in AppController
 * calls. The constructor captures the AppController and creates an UpdateHandler bound to this
 * object. DownloadListenerAdapter and UpdateHandler share the package-private notification and
 * handler fields, and session, login and adapter state lives in the RuntimeData singleton.
 */
package com.app.controller.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.app.controller.AppActionHandler;
import com.app.controller.AppController;
import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.controller.WeexAdapter;
import com.app.download.DownloadManager;
import com.app.download.DownloadTask;
import com.app.callback.JsCallback;
import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.app.model.form.Form;
import com.app.model.form.PayForm;
import com.app.model.form.TabbarForm;
import com.app.model.form.WebForm;
import com.app.model.form.WeexEventForm;
import com.app.util.DialogUtils;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.widget.DownloadNotifier;
import com.app.widget.WebViewStatusCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * URL处理、安装软件、软件升级等实现的基类
 */
abstract public class UpdateDialogObserver implements AppActionHandler {


    /**
     * Shared with DownloadListenerAdapter and UpdateHandler; stays null until the first download
     * that shows a notification starts, then is reused.
     */
    DownloadNotifier notification = null;

    public UpdateDialogObserver() {
        // A Handler built with no Looper argument binds to the constructing thread's Looper, so
        // this object has to be created on a thread that has one.
        handler = new UpdateHandler(this);
        appController = ControllerLocator.getController();
    }

    /**
     * 进行下载软件
     *
     * @param downloadUrl
     * @param replaceMd5
     * @param downloadDir
     * @param checkMd5
     */
    @Override
    public void down(String downloadUrl, String replaceMd5, String downloadDir, boolean checkMd5) {
        // Every task built here shows a notification, so DownloadListenerAdapter creates the
        // notifier on start and posts progress messages.
        DownloadTask task = new DownloadTask();
        task.setDownloadUrl(downloadUrl);
        task.setMd5(replaceMd5);
        task.setSaveDir(downloadDir);
        task.setCheckMd5(checkMd5);
        task.setShowNotification(true);
        // 添加并开始下载任务

        addDownload(task);
    }

    @Override
    public void webviewRedirect(String mRedirect_url) {

    }

    /**
     * 所有拦截操作的开始
     *
     * @param url
     * @return
     */
    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // Stays false unless a branch consumes the URL; an exception anywhere below is logged and
        // the value reached so far is returned.
        boolean retValue = false;
        try {


            Logger.info("jdoe", "拦截处理url:" + url);
            // Phone, mail and map schemes go to the system as an ACTION_VIEW intent and are always
            // consumed.
            if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                openActivity(i);
                return true;
            }

            String payType;
            String actionType;
            Intent intent;
            // This payment scheme is started from the current Activity with only NEW_TASK, not
            // through openActivity, so no SINGLE_TOP flag is added.
            if (url.startsWith("weixin://wap/pay?")) {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RuntimeData.getInstance().getCurrentActivity().startActivity(intent);
                return true;
            }
            if (url.startsWith("app://")) {
                interceptAccordUrl(url);
                retValue = true;
            }

            // Query parameters decide the rest. For example, a URL ending
            // ?payment_type=x_balance&order_id=7 reaches the balance branch through endsWith and
            // starts a balance payment for order 7.
            Uri uri = Uri.parse(url);
            payType = uri.getQueryParameter("payment_type");
            actionType = uri.getQueryParameter("action_type");
            String orderId = uri.getQueryParameter("order_id");
            String mOperateId = uri.getQueryParameter("uid");


            Logger.verbose("XX", "shouldOverrideUrlLoading:" + url);
            Logger.info("jdoe", "payType:" + payType);
            //---判断是否需要进行支付宝、微信还是余额支付？begin
            if (!TextUtils.isEmpty(payType)) {//参数中含有付款参数
                // Two values map to one handler and are normalized to the SDK type name. An
                // unrecognized payment_type leaves retValue unchanged and still skips the
                // action_type checks, because those sit in the else branch.
                if (payType.equals("alipay_wap") || payType.equals("alipay_sdk")) {//支付宝支付手机SDK支付
                    PayForm alipayForm = new PayForm(url, "alipay_sdk", orderId, 0);
                    Logger.info("jdoe", "111 开启支付");
                    startAlipay(alipayForm);
                    retValue = true;
                } else if (payType.equals("alipay_acquire")) {//支付宝入驻商户模式
                    startAlipaySignPay(new PayForm(url, payType, orderId, 0));
                    retValue = true;
                } else if (payType.equals("weixin") || payType.equals("weixin_sdk")) {//微信支付手机SDK支付
                    startWXPay(new PayForm(url, "weixin_sdk", orderId, 0));
                    retValue = true;
                } else if (payType.endsWith("balance")) {//余额支付
                    startBalancePay(new PayForm(url, payType, orderId, 0));
                    retValue = true;
                }
            }
            //---判断是否需要进行支付宝、微信还是余额支付？end

            //---下面判断是否要下载程序begin
            else if (actionType != null) {
                if (actionType.equals("download")) {//下载重定向，跳到下载程序
                    // The whole intercepted URL becomes the download URL, with an empty MD5 and
                    // checking on. It goes through the controller's startDownload rather than
                    // addDownload and returns at once.
                    DownloadTask newdownloadTask = new DownloadTask();
                    newdownloadTask.setDownloadUrl(url);
                    newdownloadTask.setMd5("");
                    newdownloadTask.setCheckMd5(true);
                    newdownloadTask.setShowNotification(true);
                    ControllerLocator.getController().startDownload(newdownloadTask);
                    return true;
                }
                // back_app 关闭当前页面
                else if (actionType.equals("back_app")) {
                    RuntimeData.getInstance().getCurrentActivity().finish();//Activity关闭
                    retValue = true;
                } else {
                    // Any other action_type goes to interceptClickWeb with the uid parameter; the
                    // base version returns false, so the URL is then not consumed.
                    retValue = interceptClickWeb(actionType, mOperateId);
                }
            }
            // 未登录时拦截留言页面
            else if (url.contains("customer_messages/index") && !RuntimeData.getInstance().getLoginStatus()) {
                retValue = true;
            }
            //---下面判断是否要下载程序end
            Logger.info("jdoe", "没有拦截");
        } catch (Exception e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
        }
        return retValue;
    }

    /**
     * 子类实现
     *
     * @param url
     * @return
     */
    public boolean interceptAccordUrl(String url) {
        return false;
    }

    /**
     * 子类实现
     *
     * @param form
     * @return
     */
    @Override
    public boolean startAlipay(PayForm form) {
        // The payment hooks here all return false, and shouldOverrideUrlLoading ignores their
        // result, marking the URL consumed anyway.
        return false;
    }

    /**
     * 子类实现
     *
     * @param form
     * @return
     */
    @Override
    public boolean startAlipaySignPay(PayForm form) {
        return false;
    }

    /**
     * 子类实现
     *
     * @param form
     * @return
     */
    @Override
    public boolean startWXPay(PayForm form) {
        return false;
    }

    /**
     * 子类实现
     *
     * @param form
     * @return
     */
    @Override
    public boolean startBalancePay(PayForm form) {
        return false;
    }

    /**
     * 是否处理url
     *
     * @param urlString
     * @return false 不处理
     */
    @Override
    public boolean handleUrl(String urlString) {
        // Either check alone is enough. The success path is matched anywhere in the URL, as is the
        // cashier host, and null or empty input returns false.
        boolean retValue = false;
        if (!TextUtils.isEmpty(urlString)) {
            if (urlString.indexOf("payments/success") > -1) {
                retValue = true;
            }
            /**
             * 银联支付页面
             */
            if (urlString.contains("mcashier.95516.com")) {
                retValue = true;
            }
        }

        return retValue;
    }


    /**
     * 添加下载任务
     */
    private void addDownload(DownloadTask downloadTask) {
        // Each task gets its own DownloadListenerAdapter, but all adapters share this observer's
        // notification and handler.
        DownloadManager.getInstance().startDownload(downloadTask, new DownloadListenerAdapter(this));

    }

    @Override
    public void openBrowser(final String url) {
        // Collects every installed package name on each call so the browser choice below can test
        // membership.
        Context context = RuntimeData.getInstance().getContext();
        List<String> browserList = new ArrayList<String>();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            browserList.add(info.packageName);
        }
        Uri uri = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // 优先使用UC浏览器
        if (browserList.contains("com.UCMobile")) {
            i.setClassName("com.UCMobile", "com.UCMobile.main.UCMobile");
        } else if (browserList.contains("com.tencent.mtt")) {
            i.setClassName("com.tencent.mtt", getExecuteClass(context, "com.tencent.mtt"));
        } else {
            i.setData(uri);
        }
        openActivity(i);
    }

    /**
     * 根据包名获取对应的启动activity类名
     *
     * @param context
     * @param packageName
     * @return
     */
    private String getExecuteClass(Context context, String packageName) {
        // The class name is taken from the component of the package's launcher intent, as reported
        // by PackageManager.
        return context.getPackageManager().getLaunchIntentForPackage(packageName).getComponent().getClassName();
    }

    /**
     * 跳转
     *
     * @param activity
     */
    public void goTo(Class<? extends Activity> activity) {
        // All goTo overloads funnel into openActivityWithResult; those without a request code pass
        // -1.
        goTo(activity, null, false);
    }

    /**
     * 跳转
     *
     * @param activity
     * @param form
     */
    public void goTo(Class<? extends Activity> activity, Form form) {
        goTo(activity, form, false);
    }

    /**
     * 跳转
     *
     * @param activity
     * @param form
     * @param clear    是否要把所有之前页点击掉
     */
    public void goTo(Class<? extends Activity> activity, Form form, boolean clear) {
        appController.openActivityWithResult(activity, form, clear, -1);
    }

    /**
     * 跳转
     *
     * @param activity
     * @param clear    是否要把所有之前页点击掉
     * @param request
     */
    public void goTo(Class<? extends Activity> activity, boolean clear, int request) {
        appController.openActivityWithResult(activity, null, clear, request);
    }

    /**
     * 跳转
     *
     * @param activity
     * @param form
     * @param clear    是否要把所有之前页点击掉
     * @param request
     */
    public void goTo(Class<? extends Activity> activity, Form form, boolean clear, int request) {
        appController.openActivityWithResult(activity, form, clear, request);
    }

    /**
     * 根据相对路径获取全路径
     *
     * @param url
     * @return
     */
    public String getUrl(String url) {
        // Relative paths are resolved by the controller's config lookup; getDomain uses the same
        // lookup for scheme URLs that are not full URLs.
        return appController.getConfigValue(url);
    }

    protected AppController getAppController() {
        return appController;
    }

    @Override
    public void tel(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Uri uri = Uri.parse("tel:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        openActivity(intent);
    }

    @Override
    public void sendSMS(String number, String body) {
        // The number is prefixed with the smsto scheme and opened with ACTION_VIEW through
        // openActivity.
        Uri uri = Uri.parse("smsto://" + number);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        openActivity(intent);
    }

    @Override
    public void getLocation(DataCallback<double[]> callback) {
    }

    private void openActivity(Intent intent) {
        // NEW_TASK is needed because the app context, not an Activity, starts the intent;
        // SINGLE_TOP reuses an instance already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        RuntimeData.getInstance().getContext().startActivity(intent);

    }

    /**
     * Set once in the constructor from ControllerLocator; subclasses read it directly or through
     * getAppController.
     */
    protected AppController appController = null;
    private final int HANDLER_NOTIFICATION_UPDATE = 1;
    private final int HANDLER_INSTALL_APK = 2;
    /**
     * Receives what 1 and what 2 messages posted by DownloadListenerAdapter, handled by
     * UpdateHandler.
     */
    Handler handler;

    @Override
    public boolean interceptClickWeb(String actionType, String mOperateId) {
        return false;
    }


    @Override
    public void openWeex(final String url) {
        // The shorter overloads pass null for params, title and callback, and false for isModel
        // and isCheck.
        openWeex(url, null);
    }

    @Override
    public void openWeex(final String url, final String params) {
        openWeex(url, params, null, null, false, false);
    }

    @Override
    public void openWeex(final String url, String params, String title, final JsCallback callback, boolean isModel) {
        openWeex(url, params, title, callback, isModel, false);
    }

    /**
     * 按url的协议打开weex页面、网页、下载或系统功能
     *
     * @param url
     * @param params
     * @param title
     * @param callback
     */
    @Override
    public void openWeex(final String url, final String params, final String title, final JsCallback callback, final boolean isModel, final boolean isCheck) {
        Logger.info("jdoe", "openWeex:" + url + "  callback:" + callback);
        /**
         * url为空就关闭当前页面
         */
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL finishes the current Activity instead of opening anything.
            appController.getCurrentActivity().finish();
        } else {
            String realUrl = url;
            if (url.startsWith("tab://")) {
                String weexBase = RuntimeData.getInstance().getWeexAdapter().getTabUrl(url);
                if (!TextUtils.isEmpty(weexBase)) {
                    realUrl = weexBase;
                }
            }
            /**
             * http或者https 优先交给weex打开
             */
            if (realUrl.startsWith("http://") || realUrl.startsWith("https://")) {
                // Web URLs go to Weex when an adapter is registered, otherwise to openWebView with
                // true.
                if (getWeexAdapter() != null) {
                    getWeexAdapter().openPage(realUrl, params, isModel);
                } else {
                    openWebView(realUrl, true);
                }
            }
            //打开普通apk
            else if (realUrl.startsWith("apk://")) {
                String httptUrl = realUrl.replace("apk://", "http://");
                down(httptUrl, "", "", false);
            } else if (realUrl.startsWith("apks://")) {
                String httpsUrl = realUrl.replace("apks://", "https://");
                down(httpsUrl, "", "", false);
            } else if (realUrl.startsWith("browser://")) {//打开本地浏览器
                // Both browser schemes rely on getDomain to pick http, https or a configured
                // value.
                openBrowser(getDomain(realUrl));
            } else if (realUrl.startsWith("browsers://")) {//打开本地浏览器
                openBrowser(getDomain(realUrl));
            } else if (realUrl.startsWith("url://")) {//打开webview
                openWebView(getDomain(realUrl), true);
            } else if (realUrl.startsWith("urls://")) {
                openWebView(getDomain(realUrl),false);
            }
            /**
             * 调用Android系统功能
             */
            else if (realUrl.startsWith("app://")) {
                openAppFunction(realUrl, params, callback);
            } else if (realUrl.startsWith("js://") || realUrl.endsWith(".js")) {
                if (getWeexAdapter() != null) {
                    getWeexAdapter().openPage(realUrl, params, isModel);
                }
            } else if (realUrl.startsWith("tabbar://")) {
                tabbarSwitch(realUrl);
            } else if (realUrl.startsWith("task://")) {
                if (getWeexAdapter() != null) {
                    getWeexAdapter().runTask(getDomain(realUrl), params, true, true);
                }
            } else if (realUrl.startsWith("m/") || realUrl.startsWith("/m/")) {
                // Paths starting with m/ or /m/ are made absolute by RuntimeData.getURL before
                // being opened in a web view.
                openWebView(RuntimeData.getInstance().getURL(realUrl), true);
            } else {
                // Any other scheme is offered to the system as an ACTION_VIEW intent.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(realUrl));
                openActivity(i);
            }
        }

    }

    /**
     * 获取完整的url
     *
     * @param url
     * @return
     */
    private String getDomain(String url) {
        // Schemes not listed below return this initial value.
        String domainUrl = "";

        if (url.startsWith("browser://")) {
            if (DialogUtils.isFullUrl(url)) {
                domainUrl = url.replace("browser://", "http://");
            } else {
                url = url.replace("browser://", "");
                domainUrl = getAppController().getConfigValue(url);
            }
        } else if (url.startsWith("browsers://")) {
            if (DialogUtils.isFullUrl(url)) {
                domainUrl = url.replace("browsers://", "https://");
            } else {
                url = url.replace("browsers://", "");
                domainUrl = getAppController().getConfigValue(url);
            }
        } else if (url.startsWith("url://")) {
            if (DialogUtils.isFullUrl(url)) {
                domainUrl = url.replace("url://", "http://");
            } else {
                url = url.replace("url://", "");
                domainUrl = getAppController().getConfigValue(url);
            }
        } else if (url.startsWith("urls://")) {
            if (DialogUtils.isFullUrl(url)) {
                domainUrl = url.replace("urls://", "https://");
            } else {
                url = url.replace("urls://", "");
                domainUrl = getAppController().getConfigValue(url);
            }
        } else if (url.startsWith("task://")) {
            domainUrl = url.replace("task://", "js://");
        }

        return domainUrl;
    }

    /**
     * 打开Android系统功能
     *
     * @param url
     * @param param
     */
    public void openAppFunction(String url, String param, final JsCallback callback) {
        // The first and second groups of checks are separate if chains, so a URL from the first
        // group is also compared against the second. An exception, such as a missing required JSON
        // key, is logged and stops the remaining steps.
        try {
            if (url.startsWith("app://share/")) {
                ShareB shareObject = new ShareB();
                shareObject.setUri(url);
                shareObject.callback = callback;
                Logger.error("jdoe", "param:" + param);
                // param must be JSON with the three share keys. getString throws if one is
                // missing, and then no share is made; icon is optional.
                JSONObject jsonObject = new JSONObject(param);
                shareObject.title = jsonObject.getString("app_share_title");
                shareObject.url = jsonObject.getString("app_share_url");
                shareObject.content = jsonObject.getString("app_share_content");
                if (jsonObject.has("icon")) {
                    shareObject.icon = jsonObject.getString("icon");
                }
                share(shareObject);

            } else if (url.startsWith("app://config/")) {
                getConfigByKey(url, callback);
            } else if (url.startsWith("app://users/login_success")) {
                Logger.info("jdoe", "登录成功:" + param);
                JSONObject jsonObject = new JSONObject(param);
                // The user id is used in this order: first openDb opens the user's database, then
                // RuntimeData stores it.
                String userId = jsonObject.getString("user_id");
                openDb(userId);
                RuntimeData.getInstance().setUserId(userId);

            } else if (url.equals("app://network/status")) {
                com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
                if (callback != null) {
                    // The status is sent only when a callback exists; without one the request has
                    // no effect.
                    jsonResult.put("status", RuntimeData.getInstance().isNetUsable);
                    callback.onCallback(url, jsonResult);
                }
            }

            /**
             * 打开网络设置
             */
            if (url.equals("app://network/setting")) {
                ScreenUtils.openNetworkSetting();
            } else if (url.equals("app://soft_versions/upgrade")) {
                getAppController().setNetworkEnabled(true);
            } else if (url.equals("app://theme/update")) {
                // Updates are checked only with zip themes on. The app version is compared first,
                // and a newer app skips the theme comparison.
                if (getAppController().getAppConfig().isUseZip()) {
                    JSONObject jsonObject = new JSONObject(param);
                    /**
                     * 获取服务器端apk的版本
                     */
                    int apkServerVersionNumber = jsonObject.getInt("android_stable_version");
                    /**
                     * 当前安装包的版本
                     */
                    int apkLocationVersionNumber = RuntimeData.getInstance().getAppConfig().version_code;
                    // A newer server app version only sets checkUpdate_doing and calls
                    // setNetworkEnabled(false). For example, server 12 against installed 10 sets
                    // the flag, and later calls skip while it stays true.
                    if (apkServerVersionNumber > apkLocationVersionNumber) {
                        Boolean doing = (Boolean) getAppController().getConfigObject("checkUpdate_doing", false);
                        if (doing == null || !doing) {
                            getAppController().saveValue("checkUpdate_doing", new Boolean(true));
                            getAppController().setNetworkEnabled(false);
                        }
                    } else {
                        /**
                         * 服务器端的版本
                         */
                        int H5ServerVersionNumber = jsonObject.getInt("client_theme_version");
                        /**
                         * 本地版本
                         */
                        int H5VersionNumberLocate = Integer.parseInt(RuntimeData.getInstance().getThemeVersion());
                        // Any difference in theme version, higher or lower, starts a forced fetch,
                        // so local 5 with server 4 still fetches. getTheme_doing blocks
                        // overlapping fetches, and a local version that is not an int throws
                        // NumberFormatException, caught below.
                        if (H5ServerVersionNumber != H5VersionNumberLocate) {
                            Boolean doing = (Boolean) getAppController().getConfigObject("getTheme_doing", false);
                            if (doing == null || !doing) {
                                getAppController().saveValue("getTheme_doing", new Boolean(true));
                                getTheme(true, new ThemeCheckCallback(this));
                            }
                        }
                    }
                }
            } else if (url.equals("app://software/info")) {

                if (callback != null) {
                    com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
                    // Version code, version name and app name are read from the app context on
                    // each call and sent as one JSON object.
                    jsonResult.put("version_code", ScreenUtils.getVersionCode(getAppController().getAppContext()));
                    jsonResult.put("version_name", ScreenUtils.getVersionName(getAppController().getAppContext()));
                    jsonResult.put("app_name", ScreenUtils.getAppName(getAppController().getAppContext()));
                    callback.onCallback(url, jsonResult);
                }
            } else if (url.equals("app://mob/event")) {
                if (callback != null) {
                    // This event answers with a null result and does nothing else.
                    callback.onCallback(url, null);
                }
            }
        } catch (Exception e) {
            Logger.error("分享", e.toString());
        }


    }

    @Override
    public void updateSid(final String sid, final JsCallback callback) {
        Logger.debug("jdoe", "当前sid:" + RuntimeData.getInstance().getSid() + " 新的sid:" + sid);
        // The sid changes only when it differs from the stored one. A null sid never overwrites
        // the stored one but still triggers bindCid when a sid is already stored.
        if (RuntimeData.getInstance().getSid() == null || !RuntimeData.getInstance().getSid().equals(sid)) {
            if (sid != null) {
                RuntimeData.getInstance().setSid(sid);
            }
            bindCid();
        }
        // The callback always gets status true, whether or not the sid changed.
        if (callback != null) {
            com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
            jsonResult.put("status", true);
            Logger.error("rroe", jsonResult.toJSONString());
            callback.onCallback(sid, jsonResult);
        }
    }

    @Override
    public void judgingSoftwareVersion(int needVersion) {

    }

    @Override
    public void setLoginState(boolean isLogin) {
        RuntimeData.getInstance().setLoginStatus(isLogin);
    }

    public void openWebView(Class<? extends Activity> activity, String url, boolean needAddStatus) {
        Logger.info("jdoe", "url:" + url);
        WebForm form = new WebForm();
        form.setAllowSetTitle(true);
        // The URL is resolved through getConfigValueOr first. Only URLs containing the current
        // server URL get the common field string appended, with & when a query exists:
        // server/a?x=1 becomes server/a?x=1& followed by the fields.
        url = appController.getConfigValueOr(url, needAddStatus);
        if (url.indexOf(RuntimeData.getInstance().getCurrentServerUrl()) > -1) {
            if (url.contains("?")) {
                url += "&" + RuntimeData.getInstance().getCommonFieldString();
            } else {
                url += "?" + RuntimeData.getInstance().getCommonFieldString();
            }
        }
        /**
         * 没有当前Activity时，回退直接回到主页
         */
        if (getWeexAdapter() != null) {
            // With Weex present and no current Activity, backing out of the page goes to the
            // configured main page.
            if (ControllerLocator.getController().getCurrentActivity() == null) {
                form.backUri = RuntimeData.getInstance().getAppConfig().mainPage;
            }
        }
        form.setUrl(url);
        form.setCheckBack(true);
        goTo(activity, form, false);
    }


    /**
     * Same steps as openWebView, with the game flag also set on the form.
     */
    public void openGameWebView(Class<? extends Activity> activity,
                                String url, boolean needAddStatus) {
        Logger.info("jdoe", "url:" + url);
        WebForm form = new WebForm();
        form.setAllowSetTitle(true);
        url = appController.getConfigValueOr(url, needAddStatus);
        if (url.indexOf(RuntimeData.getInstance().getCurrentServerUrl()) > -1) {
            if (url.contains("?")) {
                url += "&"
                        + RuntimeData.getInstance().getCommonFieldString();
            } else {
                url += "?"
                        + RuntimeData.getInstance().getCommonFieldString();
            }
        }
        /**
         * 没有当前Activity时，回退直接回到主页
         */
        if (getWeexAdapter() != null) {
            if (ControllerLocator.getController().getCurrentActivity() == null) {
                form.backUri = RuntimeData.getInstance().getAppConfig().mainPage;
            }
        }
        form.setUrl(url);
        form.setCheckBack(true);
        form.setGame(true);
        goTo(activity, form, false);
    }


    @Override
    public void weexBack() {
        if (getWeexAdapter() != null) {
            getWeexAdapter().back();
        }
    }

    @Override
    public void accountOffline(String sid) {
        // accountOffline and needLogin both reuse updateSid with no callback, so they only store
        // the sid and rebind.
        updateSid(sid, null);
    }

    @Override
    public void setWeexAdapter(WeexAdapter adapter) {
        RuntimeData.getInstance().setWeexAdapter(adapter);
    }

    @Override
    public WeexAdapter getWeexAdapter() {
        return RuntimeData.getInstance().getWeexAdapter();
    }

    @Override
    public void bindCid() {
        // Binding needs both a cid and a sid in RuntimeData; until both are non-empty nothing is
        // sent.
        if (!TextUtils.isEmpty(RuntimeData.getInstance().getCid()) && !TextUtils.isEmpty(RuntimeData.getInstance().getSid())) {
            bindCidToServer();
        }
    }

    @Override
    public void onWebViewStaus(int status, WebViewStatusCallback progress) {
        if (progress != null)
            progress.onStateChanged(status);
    }


    /**
     * @param url
     */
    public void tabbarSwitch(String url) {
        TabbarForm tabbarForm = new TabbarForm();
        //1.name是必须传递的
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("name", url);
        String mainParmas = url.replace("tabbar://", "");
        String[] split = mainParmas.split("&");
        for (String field : split) {
            String[] keyValue = field.split("=");
            if (2 == keyValue.length) {
                params.put(keyValue[0], keyValue[1]);
            }
        }
        tabbarForm.setParams(params);
        if (appController.getAppConfig().mainActivity != null) {
            // Reopening the main Activity from itself passes clear as false, while from any other
            // Activity it passes true. Both calls pass the same NEW_TASK and CLEAR_TASK value as
            // the last argument.
            if (appController.getCurrentActivity().getClass().getCanonicalName().equals(appController.getAppConfig()
                    .mainActivity.getCanonicalName())) {
                appController.openActivityWithResult(appController.getAppConfig().mainActivity, tabbarForm, false, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                appController.openActivityWithResult(appController.getAppConfig().mainActivity, tabbarForm, true, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            }
        }
    }

    @Override
    public void refreshWeex(Form params) {
        Intent intent = new Intent();
        intent.setAction("action.weex.js.refresh");
        appController.handleIntentForm(intent, null);
    }

    @Override
    public void weexGlobalEvent(String eventName, HashMap<String, Object> params) {
        WeexEventForm form = new WeexEventForm();
        form.name = eventName;
        form.params = params;
        Intent intent = new Intent();
        // The event name and params travel in a WeexEventForm alongside the global-event action,
        // and the controller handles the pair.
        intent.setAction("action.weex.global.event");
        appController.handleIntentForm(intent, form);
    }

    @Override
    public void getTheme(boolean isForce, final DataCallback<Boolean> callback) {
        // isForce is handed to ClientThemeCallback, which passes it to the zip download call.
        getThemeFromServer(new ClientThemeCallback(this, callback, isForce));
    }

    @Override
    public void needLogin(String sid, String from) {
        updateSid(sid, null);
    }

    public void updateDialogChange(boolean isShow) {

    }

    @Override
    public void openAPK(Context context, String filePath) {
        ScreenUtils.installApk(context, filePath);
    }

    @Override
    public String obtainKeyWords() {
        return "";
    }
}
