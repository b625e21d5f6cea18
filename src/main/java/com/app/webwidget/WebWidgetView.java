/*
 * Interface the widget's host implements; WebWidget calls it for the WebForm, titles, image
 * picking, page-finish and error events, finishing, and status codes 1 and 2 from back-key
 * handling.
 */
package com.app.webwidget;

import android.content.Intent;
import android.webkit.WebView;

import com.app.controller.DataCallback;
import com.app.model.form.WebForm;

/**
 * Web widget view.
 */
public interface WebWidgetView extends com.app.result.BaseView {
	public void hideProgress();

	public void getPicture(final DataCallback<String> callback);

	public void title(String content);

	public void onFinish();

	public void webError();

	public WebForm getForm();

	void startActivityForResult(Intent intent, int requestCode);

	void onWebViewStatus(int i);

	void onPageFinish(WebView view);
}
