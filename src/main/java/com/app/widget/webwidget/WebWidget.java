/*
 * Hosts a configurable web view inside a CoreWidget, set up from the WebForm that the
 * WebWidgetView listener supplies, and routes page, dialog, file-chooser, download and back-key
 * events to that listener or to the presenter's JS bridge. Callers start it with load(), which
 * records options, runs initWidget and registers a local broadcast receiver that reloads or
 * navigates; onDestroy undoes this and nulls every reference. initView reads both listener and
 * presenter, so setView and getPresenter must have run before it. The client callbacks keep shared
 * state: currentUrl for the back-key check, a one-shot history-clearing flag and the pending
 * file-chooser callbacks.
 */
package com.app.widget.webwidget;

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
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

/**
 * 自定义WebWdget
 * 
 * 
 */
public class WebWidget extends CoreWidget{

	private TextView textView;
	/**
	 * Taken from the listener in initView; when null, form-driven settings are skipped and
	 * loadData finishes the listener at once.
	 */
	private WebForm form=null;//表单对象
	private ProgressBar progressBar=null;
    /**
     * Bound from the layout in initView and set to null in onDestroy; the public methods use it
     * without a null check, so they must not be called after destroy.
     */
    protected CustomWebView webView = null;
    private WebWidgetView listener=null;
    private WebWidgetPresenter presenter=null;

    /**
     * Gates every progress-bar update and visibility change made by both web clients.
     */
    private boolean showProgress=false;
    /**
     * Default bridge name; load replaces it only when given a non-empty name.
     */
    protected String jsInterfaceName = "JsCallback";
    /**
     * Copied from form.isCheckBack(); when true, the back key first asks the event handler about
     * currentUrl before going back.
     */
    private boolean checkBack=false;

    /**
     * 新的文件chooser的回调
     */
    ValueCallback<Uri> fileCallback;
    /**
     * 新的文件chooser的回调--支持选择多个文件
     */
    ValueCallback<Uri[]> fileCallbackMulti;
    /**
     * 长按图片的地址
     */
    String longClickUrl;

    /**
     * Updated in onPageStarted and shouldOverrideUrlLoading, so it holds the latest navigation
     * attempt, including intercepted ones.
     */
    private String currentUrl="";
    private ReloadReceiver reloadReceiver = null;
    /**
     * One-shot flag set by loadUrlAndClearHistory and reset by the next onPageFinished.
     */
    private boolean clearHistoryOnFinish = false;
    public WebWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebWidget(Context context) {
        super(context);
    }

	/**
	 * Web控件加载
	 * @param listener		与Activity直接交互的对象
	 */
	public void load(BaseView listener, String jsInterfaceName, boolean showProgress){
		this.showProgress=showProgress;
		if (!TextUtils.isEmpty(jsInterfaceName)) {
			this.jsInterfaceName = jsInterfaceName;
		}
		// Widget setup runs before the receiver is registered, so a reload broadcast cannot reach
		// a web view that has not been built yet.
		initWidget(listener);
		reloadReceiver = new ReloadReceiver();
		// Registered with the local broadcast manager for the reload action; onDestroy unregisters
		// it with the same manager.
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(reloadReceiver, new IntentFilter("action.com.google.web.load"));
	}

	@SuppressLint("JavascriptInterface")
	@Override
	protected void initView() {
		form=listener.getForm();
		inflateLayout(R.layout.web_widget);
		progressBar=(ProgressBar)findViewById(R.id.pgb_web_widget_load);
		webView =(CustomWebView)findViewById(R.id.cwebview_main);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// Cache and history are wiped so each widget starts without stale pages or back entries.
		webView.clearCache(true);
		webView.clearHistory();
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setSoundEffectsEnabled(true);
		webView.setNetworkAvailable(true);
		// Exposes the presenter's JS bridge object to page scripts as a global under
		// jsInterfaceName.
		webView.addJavascriptInterface(presenter.getJsBridge(), jsInterfaceName);//设置JS接口暴露权限
		// 设置支持Js脚本
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);// 打开DOM缓存
		// Long.MAX_VALUE sets no practical upper limit on the app cache.
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setAppCachePath(RuntimeData.getInstance().getContext().getCacheDir().getAbsolutePath());// 设置缓存存储路径，应该为app缓存文件存储位置的绝对路径，或者为数据目录
		webSettings.setAppCacheEnabled(true);//  设置是否使用appCahce
		webSettings.setUseWideViewPort(true);// 支持viewport
		webSettings.setDisplayZoomControls(false);// 设置是否显示缩放控件
		webSettings.setAllowFileAccess(true); // 允许访问文件
		webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setSupportZoom(true); // support zoom
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Without a form the default cache mode stays in effect and checkBack stays false.
        if(form!=null){
        	if(!form.isUserCache()){
	            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	        }
        	if(form.isClearCache()){
        		// Removes files in the app cache directory whose modification time is earlier than
        		// the moment of the call.
        		clearCache(getContext());
        	}
        	checkBack=form.isCheckBack();
        }
        // The android.webkit constant is passed to the library's settings object; the call is made
        // only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets media start without a user tap; applied only on API 17 and above.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
	}

    public boolean isJsBridgeReady() {
        // Reports RuntimeData's init flag; nothing in the web view is consulted.
        return RuntimeData.getInstance().isInit;
    }
	
	@Override
	public void setView(BaseView listener) {
		this.listener = (WebWidgetView)listener;
	}
	@Override
	protected void loadData() {
		// With no form or an empty URL nothing is loaded and the listener is told to finish.
		if(form==null||TextUtils.isEmpty(form.getUrl())){
			this.listener.onFinish();
			return;
		}
		if(!TextUtils.isEmpty(form.getTitle()))
			this.listener.title(form.getTitle());
		// Full-screen mode is decided from the URL's query before loading; onPageStarted repeats
		// the check for later navigations.
		if (shouldShowFullScreen(form.getUrl())) {
			this.listener.webFullScreen();
		}
		webView.loadUrl(form.getUrl());
	}
	@Override
	protected void addListeners() {
		webView.setWebChromeClient(new ChromeClient());
		webView.setWebViewClient(new PageWebViewClient());
        //设置Web Download监听
        webView.setDownloadListener(new DownloadStartListener());

        webView.setOnLongClickListener(new WebViewLongClickListener(this));
    }
	@Override
	public BasePresenter2 getPresenter() {
		// Created lazily; later calls return the same instance.
		if(presenter==null)
            presenter=new WebWidgetPresenter();
		return presenter;
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.info("ansen", "onKeyDown canGoBack:" + webView.canGoBack());
        // Only a back key with history reaches this branch. Example: checkBack true and handleUrl
        // returns true gives result false, so no goBack happens; an "sdk_result" config of
        // "success" also forces false. Either way the listener receives status 2.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.info("ansen", "checkBack:" + checkBack + " 当前url:" + currentUrl);
            boolean result = true;
            if (checkBack) {
                // A true return from handleUrl means the event handler took care of currentUrl, so
                // history navigation is suppressed.
                result = !presenter.getAppController().getEventHandler().handleUrl(currentUrl);
                Logger.info("ansen", "3333 result:" + result);
            }
            String sdkResult = (String) presenter.getAppController().getConfigObject("sdk_result", true);
            if (!TextUtils.isEmpty(sdkResult) && sdkResult.equals(("success"))) {
                result = false;
                Logger.info("ansen", "1222 result:" + result);
            }
            Logger.info("ansen", "11 result:" + result);
            if (result) {
                webView.goBack();
            }
            return listener.onWebViewStatus(2);
        }else{
            // Other keys, or back with no history, pass the raw key code to the listener, which
            // decides the return value.
            return listener.onWebViewStatus(keyCode);
        }
    }

    public boolean canGoBack(){
        // Status 1 tells the listener there is no history to go back to.
        if (!webView.canGoBack()) {
            listener.onWebViewStatus(1);
            return false;
        }
        return true;
    }

    public void clearHistoryDelayed(int millis) {
        // The clear runs on the web view's message queue after the given delay.
        webView.postDelayed(new ClearHistoryRunnable(this), millis);
    }

    public void loadUrl(String url) {
        // Empty URLs are ignored here, unlike loadUrlAndClearHistory, which loads whatever it is
        // given.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void loadUrlAndClearHistory(String url, boolean clear) {
        // The flag is consumed by whichever page finishes next.
        clearHistoryOnFinish = clear;
        webView.loadUrl(url);
    }

    public void loadHtml(String html) {
        webView.loadData(html, "text/html", "UTF-8");
    }

    public void reloadPage() {
        webView.reload();
    }

    public void pickImage() {
        // The callback holds this widget so the picked result can be delivered through
        // fileCallback or fileCallbackMulti, stored by ChromeClient just before this call.
        listener.getPicture(new FileChooserCallback(this));
    }

    public void clearCache(Context context){
    	File cacheDir = context.getCacheDir();
        // Using the current time as cutoff selects every file last modified before the call.
        final long cutoff = System.currentTimeMillis();
        deleteOldFiles(cacheDir, cutoff);
    }

    /**
     * Recurses depth-first, so a subdirectory's children are deleted before the subdirectory
     * itself, which File.delete can only remove once it is empty. Example: directory A holding old
     * files x and y counts 2 from the recursion, plus 1 if A then deletes, giving 3. The starting
     * directory is never deleted, and any exception, including one from a null listFiles result,
     * stops the walk and returns the count reached so far.
     */
    private int deleteOldFiles(File fileOrDirectory, long time) {
    	int deletedFiles = 0;
    	if (fileOrDirectory == null)
    		return 0;
        try {
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += deleteOldFiles(child, time);
                    }
                    if (child.lastModified() < time) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return deletedFiles;
    }
	
	/**
	 * 通知Web控件Activity事件
	 */	
	@Override
	public void onResume() {
		// Resumes the page and its JavaScript timers before the superclass handles the event.
		webView.onResume();
		webView.resumeTimers();
		super.onResume();
	}
	
	@Override
	public void onRestart() {
		// Restart takes the same resume path as onResume.
		webView.onResume();
		webView.resumeTimers();
		super.onRestart();
	}
	
	/**
	 * 释放Web控件
	 */
	@Override
	public void onDestroy() {
		// The web view is destroyed, views removed, the receiver unregistered and all references
		// nulled, so the widget cannot be reused afterwards.
		super.onDestroy();
		if(webView!=null){
			webView.removeAllViews();
			webView.destroy();
		}
		removeAllViews();
        if (reloadReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(reloadReceiver);
        }
		form=null;
		progressBar=null;
        webView =null;
        listener=null;
        presenter=null;
	}

    public String getCurrentUrl() {
        return currentUrl;
    }
	
/**
 * WebView Start Code
 * WebChromeClient是辅助WebView处理Javascript的对话框，网站图标，网站title，加载进度等
 */
    class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int progress) { // 显示进度条
            // Progress values from the web view are pushed to the bar only when progress display
            // is on.
            if(showProgress&&progressBar!=null)
                progressBar.setProgress(progress);
        }

        public void chooseFile(ValueCallback<Uri> ucb) {
            // Single-file variant: stores the callback and opens the picker, the same as
            // openFileChooser.
            fileCallback = ucb;
            pickImage();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            fileCallback = uploadMsg;
            pickImage();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            fileCallbackMulti = callback;
            pickImage();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Script console output is logged only when logging is enabled.
            if (Logger.enabled) {
                Logger.info("console", consoleMessage.message() + " -- From line " +
                        consoleMessage.lineNumber() + " of " +
                        consoleMessage.sourceId());
            }
            return super.onConsoleMessage(consoleMessage);
        }

        // alert弹出框
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            try {
                // result.confirm() is called right after the dialog is shown, so the script
                // continues without waiting for the user. A failure is logged, and true is still
                // returned, so the web view shows no dialog of its own.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton("确定", null);
                builder.setOnKeyListener(new DialogKeyListener(this));
                // The dialog cannot be cancelled by touch or back; key handling is left to the key
                // listener.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                result.confirm();
            } catch (Exception e) {
                if (Logger.enabled) {
                    Logger.error(this.getClass().getName(), e.getMessage());
                }
            }
            return true;
        }

        // confirm弹出框
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // The script stays blocked until one of the OK, Cancel or cancel listeners settles the
            // result.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message);
            builder.setPositiveButton("确定", new ConfirmClickListener(this, result));
            builder.setNegativeButton("取消", new JsConfirmNegativeListener(this, result));
            builder.setOnCancelListener(new JsConfirmCancelListener(this, result));
            builder.setOnKeyListener(new JsConfirmKeyListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
            return true;
        }

        // prompt弹出框
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message);
            // The single-line field starts with the script's default value, and the OK listener
            // reads it back to answer the prompt.
            final EditText input = new EditText(view.getContext());
            input.setSingleLine();
            input.setText(defaultValue);
            builder.setView(input);
            builder.setPositiveButton("确定", new JsPromptPositiveListener(this, result, input));
            builder.setNeutralButton("取消",
                    new JsPromptNegativeListener(this, result));
            builder.setOnKeyListener(new JsPromptKeyListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
            return true;
        }

        // 设置标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles apply only when the form allows them; a title starting with "http", such as a
            // bare URL shown before the real title arrives, is replaced by a loading message.
            if (form != null && form.isAllowSetTitle()) {
                if (title.startsWith("http")) {
                    listener.title("正在加载...");
                } else {
                    listener.title(title);
                }
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }


    /**
     * WebViewClient主要帮助WebView处理各种通知、请求事件的
     */
    private class PageWebViewClient extends WebViewClient {

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            if (Logger.enabled) {
                Logger.error("NativeWebViewClient onFormResubmission", "");
            }
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the bar once loading ends, when progress display is on.
            if (showProgress && progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (clearHistoryOnFinish) {
                // Clearing after the load completes leaves the finished page as the start of
                // history, so back cannot return to earlier pages.
                webView.clearHistory();
                clearHistoryOnFinish = false;
            }
            // The JS bridge learns the final URL before the listener is told the page finished.
            presenter.getJsBridge().webviewRedirect(url);
            listener.onPageFinish(view);
            super.onPageFinished(view, url);
        }


        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            if (showProgress && progressBar != null) {
                // The bar reappears on each new page start.
                progressBar.setVisibility(View.VISIBLE);
            }
            Logger.info("XX", "请求: " + url);
            currentUrl = url;
            if (shouldShowFullScreen(url)) {
                listener.webFullScreen();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Details go to standard output only when logging is on; the listener is told of the
            // error in every case.
            if (Logger.enabled) {
                System.err.println("<<<<<<<<onReceivedError>>>>>> ");
                System.out.println("errorCode= " + errorCode);
                System.out.println("description= " + description);
                System.out.println("failingUrl= " + failingUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);

            listener.webError();
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view,
                                              HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        //http请求错误(安全策略)
        public void handleSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // When called, the handler is cancelled, so the resource with the certificate error is
            // not loaded.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            currentUrl = url;
            // A true answer from the bridge means it handled the URL, and the web view does not
            // load it.
            if (presenter.getJsBridge().shouldOverrideUrlLoading(url)) {
                Logger.warn("XX", "拦截请求: " + url);
                return true;
            }
            Logger.info("XX", "不拦截请求: " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class DownloadStartListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            if (Logger.enabled) {
                System.out.println("url= " + url);
                System.out.println("userAgent= " + userAgent);
                System.out.println("contentDisposition= " + contentDisposition);
                System.out.println("mimetype= " + mimetype);
                System.out.println("contentLength= " + contentLength);
            }
            // Downloads are passed to the JS bridge with the URL and content disposition, an empty
            // third argument and true.
            presenter.getJsBridge().down(url, contentDisposition, "", true);
        }

    }

    private class ReloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The form read from the intent picks the outcome: null does nothing, an empty URL
            // reloads the current page, and anything else is loaded.
            if (intent.getAction().equals("action.com.google.web.load")) {
                WebForm webForm = (WebForm) ControllerLocator.getController().readIntentValue(intent);
                if (webForm != null) {
                    if (TextUtils.isEmpty(webForm.getUrl())) {
                        reloadPage();
                    } else {
                        loadUrl(webForm.getUrl());
                    }
                }
            }
        }
    }

    public void evaluateJs(String js, ValueCallback callback) {
        // Runs script in the current page; the callback receives the result.
        webView.evaluateJavascript(js, callback);
    }

    private boolean shouldShowFullScreen(String url) {
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (java.lang.UnsupportedOperationException e) {
        }
        if (uri != null && uri.isHierarchical()) {
            String showFull = uri.getQueryParameter("web_view_show_all");
            if (!TextUtils.isEmpty(showFull)) {
                try {
                    return Integer.parseInt(showFull) == 1;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        } else {
            // Non-hierarchical URIs, such as opaque ones, also reset the open_mobile_event flag to
            // -1 before returning false.
            FRuntimeData.getInstance().setOpen_mobile_event(-1);
        }
        return false;
    }
/**
 * WebView End Code
 */
}
