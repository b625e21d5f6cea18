/*
 * Hosts a WebView inside a CoreWidget, loads the URL carried by a WebForm and passes page events
 * between the page and the presenter's event handler. initWidget stores the JS interface name and
 * progress flag, then registers a local broadcast receiver that later loads or reloads pages on
 * request. initView configures the WebView from the form, addListeners attaches the chrome, page,
 * download and long-click handlers, and loadData starts the first load. The inner clients keep
 * currentUrl, the progress bar and the pending history clear up to date, and show JS dialogs as
 * native dialogs. onDestroy tears down the WebView and receiver and drops the shared references.
 */
package com.app.webwidget;

import android.annotation.SuppressLint;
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
import android.webkit.GeolocationPermissions;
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

import com.app.controller.ControllerLocator;
import com.app.model.RuntimeData;
import com.app.model.form.WebForm;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;
import com.app.util.Logger;
import com.app.widget.CoreWidget;
import com.yuanfen.widget.webwidget.R;

import java.io.File;

/**
 * 网页组件，加载WebForm中的url，处理与html/js的交互。
 */
public class WebWidget extends CoreWidget {
	/** 标题 */
	private TextView titleView;
	/** 网页表单 */
	private WebForm form = null;
	/** 网页加载进度条 */
	private ProgressBar progressBar = null;
	protected CustomWebView webView = null;
	private WebWidgetView widgetView = null;
	private WebWidgetPresenter presenter = null;
	/** 网页进度条是否可以使用 */
	private boolean progressEnabled = false;
	/*** JS接口对象名 ***/
	protected String jsInterfaceName = "JsCallback";
	/**
	 * Copied from the form in initView; when true, onKeyDown asks the event handler about
	 * currentUrl before going back.
	 */
	private boolean checkBack = false;
	/**
	 * Updated both when a page starts and when a navigation is offered for interception, so it
	 * holds the latest URL the WebView was asked to open.
	 */
	private String currentUrl = "";
	private FormLoadReceiver formReceiver = null;
	/**
	 * Set by loadUrlAndClearHistory and consumed by the next onPageFinished, which clears history
	 * once and resets it.
	 */
	private boolean clearHistoryPending = false;
	/**
	 * Callback for the file-picker form without an array result; stored here so the picker result
	 * can be delivered after pickImage returns.
	 */
	ValueCallback<Uri> uriCallback;
	/**
	 * Array-result counterpart of uriCallback, filled by onShowFileChooser.
	 */
	ValueCallback<Uri[]> uriArrayCallback;
	String longClickedUrl;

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
	 * @param widgetView
	 *            网页显示视图
	 * @param jsInterfaceName
	 *            JS回调接口对象名称,传空默认值：JsCallback
	 * @param progressBarEnable
	 *            是否显示网页加载进度条
	 */
	public void initWidget(BaseView widgetView, String jsInterfaceName, boolean progressBarEnable) {
		// initView reads jsInterfaceName and the clients read progressEnabled, so both are
		// assigned before delegating to the base setup; an empty or null name keeps the default.
		this.progressEnabled = progressBarEnable;
		if (!TextUtils.isEmpty(jsInterfaceName)) {
			this.jsInterfaceName = jsInterfaceName;
		}
		this.initWidget(widgetView);

		/** 注册load broadcast*/
		formReceiver = new FormLoadReceiver();
		// The receiver stays registered until onDestroy unregisters it, so each initWidget call
		// must be matched by that teardown.
		LocalBroadcastManager loadBroadcastManager = LocalBroadcastManager.getInstance(getContext());
		IntentFilter loadIntentFilter = new IntentFilter();
		loadIntentFilter.addAction("action.com.google.web.load");
		loadBroadcastManager.registerReceiver(formReceiver, loadIntentFilter);
	}

	private class FormLoadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A form with an empty URL means "refresh the current page"; a null form read from the
			// intent is ignored.
			if (intent.getAction().equals("action.com.google.web.load")) {
				WebForm webForm = (WebForm) ControllerLocator.getController().readIntentValue(intent);
				if (webForm != null) {
					String url = webForm.getUrl();
					if (TextUtils.isEmpty(url)) {
						reload();
					} else {
						loadUrl(webForm.getUrl());
					}
				}
			}
		}

	}

	@SuppressLint("JavascriptInterface")
	@Override
	protected void initView() {
		// 获取表单
		form = widgetView.getForm();

		// 关联页面,加载对照组件
		inflateLayout(R.layout.web_widget);
		// The layout must contain both views with these ids; the cast fails if the main view is
		// not a CustomWebView.
		progressBar = (ProgressBar) findViewById(R.id.pgb_web_widget_load);
		webView = (CustomWebView) findViewById(R.id.cwebview_main);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setSoundEffectsEnabled(true);
		webView.setNetworkAvailable(true);

		// 加入js调用本地操作控制器接口
		webView.addJavascriptInterface(presenter.getEventHandler(), jsInterfaceName);
		// 处理Webview属性
		WebSettings webSettings = webView.getSettings();

		// 打开js支持
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);

		// 缓存单位是 byte
		webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
		// 设置缓存路径
		webSettings.setAppCachePath(RuntimeData.getInstance().getContext().getCacheDir().getAbsolutePath());
		webSettings.setAppCacheEnabled(true);
		// 自适应屏幕
		webSettings.setUseWideViewPort(true);
		webSettings.setDisplayZoomControls(false);
		// 是否允许文件访问
		webSettings.setAllowFileAccess(true);

		// 是否支持缩放
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);

		// 概述缩略模式
		// true - the WebView will be zoomed out to fit the screen width
		// false - normal layout algorithm
		webSettings.setLoadWithOverviewMode(true);

		// 不保存密码
		webSettings.setSavePassword(false);
		
		//是否启用地理位置
		webSettings.setGeolocationEnabled(true);
		
		//是否允许在js中运行打开新窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// Without a form the WebView keeps its default cache mode and checkBack stays false.
		if (form != null) {
			if (!form.isUserCache()) {
				webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			}
			if (form.isClearCache()) {
				// Deletes files under the app cache directory, not only WebView entries, because
				// clearCache passes the whole cache dir.
				clearCache(getContext());
			}
			checkBack = form.isCheckBack();
		}

		if (Build.VERSION.SDK_INT >= 21) {
			// Compatibility mode lets an HTTPS page load some HTTP subresources on API 21 and
			// later.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		if (Build.VERSION.SDK_INT >= 17) {
			webSettings.setMediaPlaybackRequiresUserGesture(false);
		}
		if (Build.VERSION.SDK_INT >= 19) {
			webView.evaluateJavascript(jsInterfaceName, new ScriptResultCallback(this));
		}

	}

	/**
	 * 获取presenter是否初始化完毕
	 */
	public boolean isPresenterReady() {
		return RuntimeData.getInstance().isInit;
	}

	@Override
	public void setView(BaseView webView) {
		this.widgetView = (WebWidgetView) webView;
	}

	@Override
	protected void loadData() {
		// A missing form or empty URL ends the widget through onFinish instead of showing a blank
		// page.
		if (form != null && !TextUtils.isEmpty(form.getUrl())) {
			if (!TextUtils.isEmpty(form.getTitle())) {
				widgetView.title(form.getTitle());
			}
			webView.loadUrl(form.getUrl());
		} else {
			widgetView.onFinish();
		}
	}

	@Override
	protected void addListeners() {
		webView.setWebChromeClient(new NativeWebChromeClient());
		webView.setWebViewClient(new NativeWebViewClient());
		webView.setDownloadListener(new DownloadHandler());
		webView.setOnLongClickListener(new WebViewLongClickListener(this));
	}

	@Override
	public BasePresenter2 getPresenter() {
		if (presenter == null) {
			presenter = new WebWidgetPresenter();
		}
		return presenter;

	}

	/**
	 * (处理WebView返回操作)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent events) {
		Logger.info("dev", "onKeyDown canGoBack:" + webView.canGoBack());
		// Only the back key with history to return to is handled; any other case reports status 1
		// and returns false so the caller handles the key.
		if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
			Logger.info("dev", "checkBack:" + checkBack + " 当前url:" + currentUrl);

			boolean isJump = true;
			if (checkBack) {
				// 未被拦截处理时才返回上一页
				isJump = !presenter.getAppController().getEventHandler().handleUrl(currentUrl);
				Logger.info("dev", "3333 result:" + isJump);

			}

			// A config value of "success" for sdk_result suppresses the back step regardless of
			// what handleUrl returned.
			String success = (String) presenter.getAppController().getConfigObject("sdk_result", true);
			if (!TextUtils.isEmpty(success)) {
				if (success.equals("success")) {
					isJump = false;
					Logger.info("dev", "1222 result:" + isJump);

				}
			}

			Logger.info("dev", "11 result:" + isJump);
			if (isJump) {
				webView.goBack();
			}

			// Status 2 is reported whenever the back key was seen with history present, whether or
			// not goBack ran.
			widgetView.onWebViewStatus(2);
			return isJump;
		} else {
			widgetView.onWebViewStatus(1);
			return false;
		}
	}

	public boolean isAtFirstPage() {
		// Returns true when there is history to go back to; otherwise reports status 1 like
		// onKeyDown does.
		if (webView.canGoBack()) {
			return true;
		} else {
			widgetView.onWebViewStatus(1);
			return false;
		}
	}

	public void clearHistoryDelayed(int delayMillis) {
		// The task runs on the WebView's message queue after delayMillis, so the WebView must
		// still exist by then.
		webView.postDelayed(new ClearHistoryTask(this), delayMillis);
	}

	/**
	 * 加载页面
	 *
	 * @param url
	 */
	public void loadUrl(String url) {
		// Empty or null URLs are ignored instead of being passed to the WebView.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	public void loadUrlAndClearHistory(String url, boolean waitLoaded) {
		// With waitLoaded false no clear happens at all; with true the history is cleared once the
		// new page finishes, so back cannot return to earlier pages.
		clearHistoryPending = waitLoaded;
		webView.loadUrl(url);
	}

	/**
	 * 加载数据,显示原生html片段
	 *
	 * @param data
	 */
	public void loadHtml(String data) {
		// The data is sent through loadData as UTF-8 HTML, so the page has no base URL of its own.
		webView.loadData(data, "text/html", "UTF-8");
	}

	/**
	 * 刷新页面
	 */
	public void reload() {
		webView.reload();
	}

	public void pickImage() {
		// The result path runs through FilePickCallback, which is given this widget and so can
		// reach uriCallback or uriArrayCallback.
		widgetView.getPicture(new FilePickCallback(this));
	}

	class NativeWebChromeClient extends WebChromeClient {

		private NativeWebChromeClient() {}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress is written only when initWidget enabled it and the bar exists, so a
			// torn-down widget ignores late events.
			if (progressEnabled && progressBar != null) {
				progressBar.setProgress(newProgress);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (form != null) {
				if (form.isAllowSetTitle()) {
					// A title starting with "http" is treated as the raw URL and replaced by a
					// loading label until a real title arrives.
					if(title.startsWith("http")){
						widgetView.title("正在加载...");
					}else{
						widgetView.title(title);
					}
				}
			}
		}

		@Override
		public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
			super.onReceivedTouchIconUrl(view, url, precomposed);

		}

		// <input type=file>
		public void openFileChooser(ValueCallback<Uri> uploadFile) {
			uriCallback = uploadFile;// 一个文件上传的窗口弹出
			pickImage();
		}

		@Override
		public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
			uriCallback = uploadFile;// 一个文件上传的窗口弹出
			pickImage();
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
			// Returning true tells the WebView this client took the request, so filePathCallback
			// must be answered later or further picks are blocked.
			uriArrayCallback = filePathCallback;
			pickImage();
			return true;
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			if(Logger.enabled){
				Logger.info("console", consoleMessage.message() + " -- From line "
						+ consoleMessage.lineNumber() + " of "
						+ consoleMessage.sourceId());
			}
			return super.onConsoleMessage(consoleMessage);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			try {
				android.app.AlertDialog.Builder builder;
				builder = new android.app.AlertDialog.Builder(view.getContext());
				builder.setMessage(message).setPositiveButton("确定", null);
				builder.setOnKeyListener(new JsAlertKeyListener(this));
				builder.setCancelable(false);
				builder.create().show();

				// The JS alert is confirmed right after the dialog is shown, so the script
				// continues without waiting for the user to press OK.
				result.confirm();
			} catch (Exception e) {
				if(Logger.enabled){
					Logger.error(getClass().getName(), e.getMessage());
				}
			}
			// Always reports the alert as handled, even when building the dialog failed.
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			android.app.AlertDialog.Builder builder;
			builder = new android.app.AlertDialog.Builder(view.getContext());
			builder.setMessage(message);
			// Each button and the cancel path resolve the same JsResult, so the script is released
			// whichever way the dialog closes.
			builder.setPositiveButton("确定", new JsConfirmOkListener(this, result));
			builder.setNegativeButton("取消", new JsConfirmCancelListener(this, result));
			builder.setOnCancelListener(new JsConfirmDismissListener(this, result));
			builder.setOnKeyListener(new JsConfirmKeyListener(this));
			builder.create().show();
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
			final android.app.AlertDialog.Builder builder;
			builder = new android.app.AlertDialog.Builder(view.getContext());
			builder.setMessage(message);
			final EditText editText = new EditText(view.getContext());
			editText.setSingleLine();
			editText.setText(defaultValue);
			builder.setView(editText);
			// The OK listener receives the EditText so it can return what the user typed to the
			// prompt result.
			builder.setPositiveButton("确定", new JsPromptOkListener(this, result, editText));
			builder.setNeutralButton("取消", new JsPromptCancelListener(this, result));
			builder.setOnKeyListener(new JsPromptKeyListener(this));
			builder.create().show();
			return true;
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			Logger.info("dev", "获得经纬度"+origin);
			super.onGeolocationPermissionsShowPrompt(origin, callback);
			// Grants location access to the origin without asking the user, and the false flag
			// means the grant is not remembered.
			callback.invoke(origin, true, false);
		}
	}

	private class NativeWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (progressEnabled && progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
			Logger.info("XX", "请求: "+url);

			// Records the URL here too, so redirects that do not pass through
			// shouldOverrideUrlLoading still update currentUrl.
			currentUrl = url;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (progressEnabled && progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			if (clearHistoryPending) {
				// Clearing here, after the new page finished loading, keeps that page and drops
				// the entries before it.
				webView.clearHistory();
				clearHistoryPending = false;
			}

			// Every finished page, including redirects, is reported to the event handler before
			// the view is told the load ended.
			presenter.getEventHandler().webviewRedirect(url);

			widgetView.onPageFinish(view);
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			if(Logger.enabled){
				System.err.println("<<<<<<<<onReceivedError>>>>>> ");
				System.out.println("errorCode= " + errorCode);
				System.out.println("description= " + description);
				System.out.println("failingUrl= " + failingUrl);
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any load error is passed on to the view after logging, so it can show its error
			// state.
			widgetView.webError();
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			if(Logger.enabled){
				Logger.error("NativeWebViewClient onFormResubmission", "");
			}
			super.onFormResubmission(view, dontResend, resend);
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			currentUrl = url;

			// When the event handler takes the URL, returning true stops the WebView from
			// navigating; otherwise the default decision applies.
			boolean isIntercept = presenter.getEventHandler().shouldOverrideUrlLoading(url);
			if (isIntercept) {
				Logger.warn("XX", "拦截请求: "+url);
				return true;
			}
			Logger.info("XX", "不拦截请求: "+url);
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书错误时取消加载
			handler.cancel();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.removeAllViews();
		// The WebView is detached and destroyed before the receiver is removed; after this method
		// webView and presenter are null, so no other method of this widget may run.
		webView.removeAllViews();
		webView.destroy();

		if (formReceiver != null) {
			LocalBroadcastManager loadBroadcastManager = LocalBroadcastManager.getInstance(getContext());
			loadBroadcastManager.unregisterReceiver(formReceiver);

		}

		form = null;
		progressBar = null;
		webView = null;
		widgetView = null;
		presenter = null;

	}

	/**
	 * 清除webview网页缓存
	 *
	 * @param context
	 */
	public void clearCache(Context context) {
		// Using the current time as the cutoff deletes every file modified before now, which in
		// practice empties the cache directory.
		deleteOldFiles(context.getCacheDir(), System.currentTimeMillis());
	}

	/**
	 * 递归删除目录下修改时间早于overdue的文件
	 *
	 * @param dirFile
	 * @param overdue
	 * @return 删除的文件数
	 */
	private int deleteOldFiles(File dirFile, long overdue) {
		int deletedFiles = 0;

		// A null or non-directory argument deletes nothing and returns 0.
		if (dirFile == null || !dirFile.isDirectory())
			return deletedFiles;

		try {
			// If listFiles returns null the loop throws, the catch below logs it and the count
			// gathered so far is returned.
			for (File child : dirFile.listFiles()) {
				if (child.isDirectory()) {
					// Children are emptied first, because a directory can only be deleted once it
					// has no entries; for example a folder with two old files adds 2 here, then 1
					// more when the folder itself is removed, giving 3.
					deletedFiles += deleteOldFiles(child, overdue);
				}

				if (child.lastModified() < overdue) {
					if (child.delete()) {
						deletedFiles++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return deletedFiles;
	}

	/**
	 * 监控webview的下载
	 *
	 */
	private class DownloadHandler implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			if(Logger.enabled){
				System.out.println("url= " + url);
				System.out.println("userAgent= " + userAgent);
				System.out.println("contentDisposition= " + contentDisposition);
				System.out.println("mimetype= " + mimetype);
				System.out.println("contentLength= " + contentLength);
			}
			// Every download is handed to the event handler with the content disposition and an
			// empty third argument; the WebView itself saves nothing.
			presenter.getEventHandler().down(url, contentDisposition, "", true);
		}

	}

	/**
	 * Returns the last URL recorded by the page client, or an empty string before any page has
	 * started.
	 */
	public String getCurrentUrl() {
		return currentUrl;
	}

}
