/*
 * Hosts an Android WebView inside a widget, configures it from a WebForm supplied by the view
 * callback, and reports page events, titles, errors, file picks and key presses back to that
 * callback. initView reads callback and presenter, so setView and getPresenter must have run
 * before it, and it fetches the form that loadData and the clients later read. The WebViewClient
 * and WebChromeClient subclasses track the current URL, the progress bar and deferred history
 * clearing, and pass intercepted URLs and downloads to the presenter's event handler. A local
 * broadcast receiver, registered in initWidget and unregistered in onDestroy, lets other code
 * reload the page or load a new URL.
 */
package com.app.widget.webwidgetoriginal;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.baseProduct.R;
import com.app.controller.ControllerLocator;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.form.WebForm;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;
import com.app.util.Logger;
import com.app.widget.CoreWidget;

import java.io.File;

public class WebWidget extends CoreWidget {

    private WebForm form = null;
    private ProgressBar progressBar = null;
    protected CustomWebView webView = null;
    private WebWidgetCallback callback = null;
    private WebWidgetPresenter presenter = null;
    private boolean showProgress = false;
    /**
     * Name under which the presenter's event handler is exposed to page JavaScript; initWidget
     * replaces it only with a non-empty value, and it must be set before initView registers the
     * interface.
     */
    protected String jsInterfaceName = "JsCallback";
    /**
     * Copied from the form in initView; when true, onKeyDown asks the app event handler whether
     * the current URL consumes the back key.
     */
    private boolean checkBack = false;
    /**
     * Last URL seen by onPageStarted or shouldOverrideUrlLoading, so it also holds URLs that were
     * intercepted and never loaded.
     */
    private String currentUrl = "";
    private LoadReceiver loadReceiver = null;
    /**
     * Set by loadUrlAndClearHistory and consumed once in onPageFinished, so history is wiped only
     * after the new page has finished loading.
     */
    private boolean clearHistoryPending = false;

    public WebWidget(Context context) {
        super(context);
    }


    public WebWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The JS interface name and progress flag are stored before initWidget(view) runs, since
     * initView uses jsInterfaceName when registering the interface.
     */
    public void initWidget(BaseView view, String JsInterface, boolean showProgress) {
        this.showProgress = showProgress;
        if (!TextUtils.isEmpty(JsInterface)) {
            jsInterfaceName = JsInterface;
        }
        initWidget(view);

        // 注册重新加载网页的广播
        loadReceiver = new LoadReceiver();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        // Any local broadcast with this action reaches LoadReceiver, which reloads or navigates
        // this widget.
        intentFilter.addAction("action.com.google.web.load");
        localBroadcastManager.registerReceiver(loadReceiver, intentFilter);

    }

    private TextView titleView;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initView() {
        // Requires setView to have run first; a null form leaves default cache mode and checkBack
        // false.
        form = callback.getForm();
        inflateLayout(R.layout.web_widget_old);
        progressBar = (ProgressBar) findViewById(R.id.pgb_web_widget_load);
        webView = (CustomWebView) findViewById(R.id.cwebview_main);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //视图在响应时是否出声
        webView.setSoundEffectsEnabled(true);
        webView.setNetworkAvailable(true);

        //添加JS接口回调
        webView.addJavascriptInterface(presenter.getEventHandler(), jsInterfaceName);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        final long KB = 1024;
        final long MB = KB * 1024;
        // 8 * 1024 * 1024 = 8388608 bytes for the application cache.
        webSettings.setAppCacheMaxSize(MB * 8);
        String appCachePath = RuntimeData.getInstance().getContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheEnabled(true);
        // 设置此项后是否能将页面放大缩小,以填满屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        // 启用或禁止 webview 访问文件数据
        webSettings.setAllowFileAccess(true);
        //启用或禁止 WebView 使用内置的变焦机制
        webSettings.setBuiltInZoomControls(true);
        // 设置是否支持变焦
        webSettings.setSupportZoom(true);
        // 按宽度缩小内容以适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否需要保存密码
        webSettings.setSavePassword(false);
        // 是否允许启用Geolocation API
        webSettings.setGeolocationEnabled(true);
        // 加载时是否阻止网络图像
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置 WebMobile 是否用缓存内容
        if (form != null) {
            // Only a form that disables cache switches to LOAD_NO_CACHE; otherwise the WebView
            // keeps its default cache mode.
            if (!form.isUserCache()) {
                //设置LOAD_NO_CACHE后，就不会去读取缓存中的内容
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
            if (form.isClearCache()) {
                // Deletes every file in the app cache directory modified before now, not just
                // WebView data.
                clearCache(getContext());
            }
            checkBack = form.isCheckBack();
        }
        // Mixed content mode exists only from Lollipop on; compatibility mode lets some insecure
        // subresources load on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 是否需要用户在播放媒体之前手势交互
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    public boolean isReady() {
        return RuntimeData.getInstance().isInit;
    }

    @Override
    public void setView(BaseView view) {
        // The BaseView must implement WebWidgetCallback or this cast throws ClassCastException.
        callback = (WebWidgetCallback) view;
    }

    @Override
    protected void loadData() {
        // Cache and history are wiped before each initial load, so back navigation cannot reach
        // pages from an earlier load.
        webView.clearCache(true);
        webView.clearHistory();
        webView.requestFocus();
        // With no form or an empty URL nothing is loaded and the callback is told to finish
        // instead.
        if (form == null || TextUtils.isEmpty(form.getUrl())) {
            callback.onFinish();
            return;
        }

        if (!TextUtils.isEmpty(form.getTitle()))
            callback.title(form.getTitle());

        //根据URL去掉标题栏和actionbar
        if (isFullScreenUrl(form.getUrl())) {
            callback.webFullScreen();
        }
        webView.loadUrl(form.getUrl());

    }

    @Override
    protected void addListeners() {
        webView.setWebChromeClient(new NativeWebChromeClient());
        webView.setWebViewClient(new WebViewClientImpl());
        webView.setDownloadListener(new DownloadStartListener());
        webView.setOnLongClickListener(new WebViewLongClickListener(this));
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Lazily created once and shared; initView and the clients dereference this field
        // directly.
        if (presenter == null) presenter = new WebWidgetPresenter();
        return presenter;
    }

    /**
     * 处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.info("webwidget", "onKeyDown canGoBack:" + webView.canGoBack());
        // Back is handled here only when the WebView has history; otherwise the key code is passed
        // to the callback unchanged.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            boolean result = true;
            Logger.info("webwidget", "checkBack:" + checkBack + " 当前url:" + currentUrl);
            if (checkBack) {
                // handleUrl returning true means the app consumed the URL, so the WebView does not
                // go back; for example checkBack true and handleUrl true give result false.
                result = !presenter.getAppController().getEventHandler().handleUrl(currentUrl);
                Logger.info("webwidget", "3333 result:" + result);
            }
            String sdk_result = (String) presenter.getAppController().getConfigObject("sdk_result", true);
            // A stored sdk_result of "success" suppresses goBack regardless of checkBack.
            if (!TextUtils.isEmpty(sdk_result) && sdk_result.equals("success")) {
                Logger.info("webwidget", "1222 result:" + false);
                result = false;
            }
            Logger.info("webwidget", "11 result:" + result);
            if (result) webView.goBack();
            // Status 2 is reported whether or not goBack ran, and its return value becomes this
            // method's result.
            return callback.onWebViewStatus(2);
        } else {
            return callback.onWebViewStatus(keyCode);
        }
    }

    public boolean canGoBack() {
        if (!webView.canGoBack()) {
            // Status 1 tells the callback there is no WebView history left.
            callback.onWebViewStatus(1);
            return false;
        }
        return true;
    }

    public void clearHistoryDelayed(int delayMillis) {
        // The runnable runs on the WebView's handler after delayMillis, letting a page load settle
        // before history is cleared.
        webView.postDelayed(new ClearHistoryRunnable(this), delayMillis);
    }

    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void loadUrlAndClearHistory(String loginUrl, boolean clearHistoryPending) {
        this.clearHistoryPending = clearHistoryPending;
        // The flag is stored before loading so that onPageFinished for this load sees it.
        webView.loadUrl(loginUrl);
    }

    public void loadHtml(String htmlData) {
        // The HTML is given as data, not as a URL, with text/html and UTF-8 as its type and
        // encoding.
        webView.loadData(htmlData, "text/html", "UTF-8");
    }

    public void reload() {
        webView.reload();
    }

    private class DownloadStartListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            if (Logger.enabled) {
                System.out.println("url= " + url);
                System.out.println("userAgent= " + userAgent);
                System.out.println("contentDisposition= " + contentDisposition);
                System.out.println("mimetype= " + mimetype);
                System.out.println("contentLength= " + contentLength);
            }
            // Every download is handed to the presenter's event handler; the WebView itself does
            // not download anything.
            presenter.getEventHandler().down(url, contentDisposition, "", true);
        }
    }

    /**
     * Chooser callbacks are kept on the widget rather than in the chrome client so code that gets
     * this widget, such as the picture callback, can reach them.
     */
    ValueCallback<Uri> fileCallback;
    ValueCallback<Uri[]> filesCallback;
    class NativeWebChromeClient extends WebChromeClient {

        private NativeWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is shown only when initWidget asked for it.
            if (showProgress && progressBar != null)
                progressBar.setProgress(newProgress);
        }


        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> callback) {
            fileCallback = callback;
            pickImage();
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> callback,
                                    String acceptType, String capture) {
            fileCallback = callback;
            pickImage();
        }

        @Override
        public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            filesCallback = filePathCallback;
            pickImage();
            // Returning true tells the WebView the chooser was taken over and filesCallback will
            // be answered later.
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (Logger.enabled) {
                Logger.info("console", consoleMessage.message() +
                        " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
            }
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            try {

                AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext());
                // The dialog has only an OK button, with no listener of its own.
                localBuilder.setMessage(message).setPositiveButton("确定", null);
                localBuilder.setOnKeyListener(new JsAlertKeyListener(this));
                localBuilder.setCancelable(false);
                localBuilder.create().show();
                // The JS result is confirmed right after the dialog is shown, so the page
                // continues without waiting for the user to press OK.
                result.confirm();
            } catch (Exception e) {
                if (Logger.enabled) {
                    Logger.error(getClass().getName(), e.getMessage());
                }
            }
            // Returns true even if showing the dialog threw, which means the default alert is not
            // shown either.
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext());
            localBuilder.setMessage(message);
            localBuilder.setPositiveButton("确定",
                    new JsConfirmPositiveListener(this, result));
            localBuilder.setNegativeButton("取消",
                    new JsConfirmCancelClick(this, result));
            localBuilder.setOnCancelListener(new JsConfirmCancelListener(this,
                    result));
            localBuilder.setOnKeyListener(new JsConfirmKeyListener(this));
            localBuilder.create().show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext());
            localBuilder.setMessage(message);
            final EditText edittext = new EditText(view.getContext());
            edittext.setSingleLine();
            edittext.setText(defaultValue);
            localBuilder.setView(edittext);
            localBuilder.setPositiveButton("确定",
                    new JsPromptConfirmClick(this, result, edittext));
            localBuilder.setNeutralButton("取消",
                    new JsPromptCancelClick(this, result));
            localBuilder.setOnKeyListener(new JsPromptKeyListener(this));
            localBuilder.create().show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (form != null && form.isAllowSetTitle()) {
                // A title is shown only if it is at most 20 characters and does not look like a
                // URL: "Orders" is shown, while "https…" or a 21-character title clears the title
                // to "".
                if (!title.startsWith("http") && title.length() <= 20) {
                    callback.title(title);
                } else {
                    callback.title("");
                }
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    String pendingImageUrl;

    /**
     * The picture callback gets this widget, which keeps fileCallback and filesCallback for the
     * chosen file.
     */
    public void pickImage() {
        callback.getPicture(new PictureUploadCallback(this));
    }

    private class WebViewClientImpl extends WebViewClient {

        @Override
        public void onFormResubmission(WebView view, Message dontResend,
                                       Message resend) {
            if (Logger.enabled) {
                Logger.error("NativeWebViewClient onFormResubmission", "");
            }
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void onPageFinished(WebView widget, String UrlNewString) {
            if (showProgress && progressBar != null)
                progressBar.setVisibility(View.GONE);
            // Clearing here rather than when the load starts means history before the newly
            // finished page is removed, so back cannot return to it.
            if (clearHistoryPending) {
                webView.clearHistory();
                clearHistoryPending = false;
            }
            // The finished URL goes to the event handler before the callback is told the page is
            // done.
            presenter.getEventHandler().webviewRedirect(UrlNewString);
            callback.onPageFinish(widget);
            super.onPageFinished(widget, UrlNewString);
        }

        @Override
        public void onPageStarted(WebView widget, String UrlNewString, Bitmap favicon) {
            if (showProgress && progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
            Logger.info("XX", "请求: " + UrlNewString);
            // Records the URL for onKeyDown's checkBack test and getCurrentUrl.
            currentUrl = UrlNewString;
            //根据URL去掉标题栏和actionbar
            if (isFullScreenUrl(UrlNewString)) {
                callback.webFullScreen();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            if (Logger.enabled) {
                System.err.println("<<<<<<<<onReceivedError>>>>>> ");
                System.out.println("errorCode= " + errorCode);
                System.out.println("description= " + description);
                System.out.println("failingUrl= " + failingUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any main-frame load error reaches the callback after the default handling.
            callback.webError();
        }


        @Override
        public void onReceivedHttpAuthRequest(WebView view,
                                              HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView widget, String UrlNewString) {

            // The URL is recorded before the interception check, so it is kept even when the
            // request is intercepted.
            currentUrl = UrlNewString;

            if (presenter.getEventHandler().shouldOverrideUrlLoading(UrlNewString)) {
                Logger.warn("XX", "拦截请求: " + UrlNewString);
                // Returning true stops the WebView from loading the URL; the event handler has
                // taken it.
                return true;
            }

            Logger.info("XX", "不拦截请求: " + UrlNewString);
            return super.shouldOverrideUrlLoading(widget, UrlNewString);
        }
    }

    @Override
    public void onResume() {
        webView.onResume();
        // resumeTimers is process-wide for all WebViews, not just this one.
        webView.resumeTimers();
        super.onResume();
    }

    @Override
    public void onStart() {
        // onStart resumes the WebView the same way as onResume, so either lifecycle entry restarts
        // it.
        webView.onResume();
        webView.resumeTimers();
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            // Child views are removed before destroy; after this method every field is null and no
            // public method may be called.
            webView.removeAllViews();
            webView.destroy();
        }
        removeAllViews();

        if (loadReceiver != null)
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loadReceiver);

        form = null;
        progressBar = null;
        webView = null;
        callback = null;
        presenter = null;
    }

    public void clearCache(Context context) {
        // Using the current time as the cutoff removes nearly every cached file.
        deleteFilesOlderThan(context.getCacheDir(), System.currentTimeMillis());
    }

    private int deleteFilesOlderThan(File dir, long time) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                // Children of a subdirectory are deleted first, since File.delete fails on a
                // non-empty directory; the directory itself is then tried as a child.
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += deleteFilesOlderThan(child, time);
                    }
                    // Example: a folder holding two old files returns 2 from the recursive call,
                    // and deleting the folder itself adds 1, giving 3.
                    if (child.lastModified() < time) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    /**
     * 接收重新加载网页的广播
     */
    private class LoadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent whose form has an empty URL reloads the current page, one with a URL
            // navigates to it, and one with no form is ignored.
            if (intent.getAction().equals("action.com.google.web.load")) {
                WebForm form = (WebForm) ControllerLocator.getController().readIntentValue(intent);
                if (form == null) return;
                if (TextUtils.isEmpty(form.getUrl()))
                    reload();
                else
                    loadUrl(form.getUrl());
            }
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * web全屏
     */
    private boolean isFullScreenUrl(String url) {
        // True only when the web_view_show_all query parameter parses to 1: "?web_view_show_all=1"
        // gives true, while "=2" or "=abc" (parsed as 0) give false.
        boolean flag;
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (java.lang.UnsupportedOperationException e) {

        }
        //在web的url末尾追加参数web_view_show_all=1可以使页面去除top bar
        if (uri != null && uri.isHierarchical()) {
            String web_view_show_all = uri.getQueryParameter("web_view_show_all");
            if (!TextUtils.isEmpty(web_view_show_all)) {
                int show;
                try {
                    show = Integer.parseInt(web_view_show_all);
                } catch (NumberFormatException e) {
                    show = 0;
                }
                flag = show == 1;
            } else {
                flag = false;
            }
        } else {
            // A null or non-hierarchical URI, such as an opaque "mailto:" URI, also sets the
            // open_mobile_event runtime value to -1.
            FRuntimeData.getInstance().setOpen_mobile_event(-1);
            flag = false;
        }
        return flag;
    }

}
