/*
 * Contract the hosting view implements for WebWidget: it supplies the WebForm and a picture picker
 * and receives titles, status codes, full-screen, error and page-finished events.
 */
package com.app.widget.webwidgetoriginal;

import android.content.Intent;
import android.webkit.WebView;

import com.app.controller.DataCallback;
import com.app.model.form.WebForm;
import com.app.result.BaseView;

public interface WebWidgetCallback extends BaseView {

	boolean onWebViewStatus(int type);

	void title(String title);

	void onFinish();

	void hideProgress();

	void webFullScreen();

	void webError();

	void onPageFinish(WebView webView);

	void getPicture(DataCallback<String> callback);

    void startActivityForResult(Intent intent, int requestCode);

	WebForm getForm();

}
