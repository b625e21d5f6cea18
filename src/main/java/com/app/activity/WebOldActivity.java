/*
 * Hosts a web page in an embedded web widget with a title bar, a network-error panel and shake
 * detection, on top of a camera-capable base screen. The views and the shake listener are set up
 * before super.onCreateContent runs. The shared runtime flag open_mobile_event is read from each
 * finished page's query string. It decides whether back, close and shake are passed to the page's
 * JavaScript or simply close the screen. Shake sensing runs only between onResume and onPause.
 */
package com.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.app.baseProduct.R;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.listener.ShakeListener;
import com.app.model.FRuntimeData;
import com.app.model.form.WebForm;
import com.app.webwidget.WebWidget;
import com.app.webwidget.WebWidgetView;
import com.app.widget.CoreWidget;

/**
 * 旧版Web页面
 */
public class WebOldActivity extends BaseCameraActivity implements ShakeListener.OnShakeListener, WebWidgetView {
    /**
     * Set in onCreateWidget; the click, refresh and error handlers use it without a null check.
     */
    WebWidget webWidget = null;
    private ShakeListener shakeListener;
    private View netErrorView = null;
    private Button btnRefresh = null;
    /**
     * A single listener serves the retry button and both title-bar buttons, told apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_network_error) {
                refresh();
            } else if (v.getId() == R.id.view_top_left) {
                // Back is first offered to the widget as a back key press; only when it returns
                // false is the screen closed or the page notified.
                if (!webWidget.onKeyDown(KeyEvent.KEYCODE_BACK, null)) {
                    // With the flag at 1 the page's appCloseWebView function is called, so the
                    // page decides when to close; any other value finishes the screen at once.
                    if (FRuntimeData.getInstance().getOpen_mobile_event() == 1) {
                        webWidget.loadUrl("javascript:appCloseWebView()");
                    } else {
                        finish();
                    }
                }
            } else if (v.getId() == R.id.view_top_right) {
                // The close button skips the widget's back handling and goes straight to the same
                // flag check.
                if (FRuntimeData.getInstance().getOpen_mobile_event() == 1) {
                    webWidget.loadUrl("javascript:appCloseWebView()");
                } else {
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreateContent(Bundle bundle) {
        // 默认构建框架
        setContentView(R.layout.activity_web);
        // 构建基本内容
        netErrorView = findViewById(R.id.network_error);
        // Kept for addViewAction, which attaches the shared click listener to it.
        btnRefresh = (Button) findViewById(R.id.btn_network_error);
        findViewById(R.id.title_details);
        shakeListener = new ShakeListener(this);
        shakeListener.setOnShakeListener(this);
        // Runs only after the error view, retry button and shake listener fields are set.
        super.onCreateContent(bundle);
    }

    @Override
    protected CoreWidget onCreateWidget() {
        // The widget comes from the activity_web layout, so setContentView must already have run.
        webWidget = (WebWidget) this.findViewById(R.id.widget_web);
        webWidget.initWidget(this, "", true);
        return webWidget;
    }

    @Override
    protected void addViewAction() {
        btnRefresh.setOnClickListener(onClickListener);
        setLeftPic(R.drawable.icon_back_color_red, onClickListener);
        setRightPic(R.drawable.icon_close, onClickListener);
    }

    /**
     * The reverse of webError: hides the error panel, shows the widget again and reloads the
     * current page.
     */
    final void refresh() {
        netErrorView.setVisibility(View.GONE);
        webWidget.setVisibility(View.VISIBLE);
        webWidget.reload();
    }

    /**
     * 获取属性
     */
    @Override
    public WebForm getForm() {
        return (WebForm) getParam();
    }

    /**
     * 退出
     */
    @Override
    public void onFinish() {
        finish();
    }

    /**
     * WebView内部加载错误
     */
    @Override
    public void webError() {
        netErrorView.setVisibility(View.VISIBLE);
        webWidget.setVisibility(View.GONE);
    }

    /**
     * 获得标题
     */
    @Override
    public void title(String text) {
        setTitle(text);
    }

    @Override
    public void onWebViewStatus(int state) {
    }


    @Override
    public void getPicture(DataCallback<String> callback) {
        // Uses the base camera flow with CropActivity as the follow-up screen; the callback
        // receives the result string.
        takePicture(callback, CropActivity.class, 0);
    }

    @Override
    public void onPageFinish(WebView webView) {
        // With no view the flag keeps its previous value.
        if (null == webView) {
            return;
        }
        String url = webView.getUrl();
        if (null != url) {
            Uri uri;
            try {
                uri = Uri.parse(url);
            } catch (UnsupportedOperationException e) {
                uri = null;
            }
            // Opaque URIs have no query to read, so only the flag is reset.
            if (null == uri || !uri.isHierarchical()) {
                // 解析不到url时重置标记
                FRuntimeData.getInstance().setOpen_mobile_event(-1);
                return;
            }
            // Example: a query of ?open_mobile_event=1 sets the flag to 1 and enables the
            // JavaScript close and shake callbacks, while ?open_mobile_event=abc fails to parse
            // and gives -1.
            String open_mobile_event = uri.getQueryParameter("open_mobile_event");
            if (!TextUtils.isEmpty(open_mobile_event)) {
                try {
                    int value = Integer.parseInt(open_mobile_event);
                    FRuntimeData.getInstance().setOpen_mobile_event(value);
                } catch (Exception e) {
                    // 解析不到open_mobile_event时重置标记
                    FRuntimeData.getInstance().setOpen_mobile_event(-1);
                }
            } else {
                // 解析不到open_mobile_event时重置标记
                FRuntimeData.getInstance().setOpen_mobile_event(-1);
            }
        } else {
            // A page without a URL also resets the flag, so the previous page's value does not
            // carry over.
            FRuntimeData.getInstance().setOpen_mobile_event(-1);
        }
    }

    /**
     * 处理 onActivityResult 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The web widget's event dispatcher sees the result before the base class handles it.
        ControllerHub2.getEventDispatcher().onActivityResult_WebWidget(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        ControllerHub2.getEventDispatcher().unRegisterShare();
        if (shakeListener != null) shakeListener.unregister();
        super.onDestroy();
    }

    @Override
    public void onShake() {
        // A shake reaches the page's shakePhoneCallback only when the current page opted in with
        // open_mobile_event=1.
        if (FRuntimeData.getInstance().getOpen_mobile_event() == 1) {
            // 如果有手机事件
            if (webWidget != null) webWidget.loadUrl("javascript:shakePhoneCallback()");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The sensor is registered only while the screen is in front; onPause unregisters it
        // again.
        if (shakeListener != null) shakeListener.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shakeListener != null) shakeListener.unregister();
    }
}
