/*
 * On a long press it asks the WebView what was hit, stores an image's URL in the widget's
 * longClickedUrl, and reports every long press as handled.
 */
package com.app.webwidget;

import android.view.View;
import android.webkit.WebView;

class WebViewLongClickListener implements View.OnLongClickListener {
	final WebWidget widget;
	WebViewLongClickListener(WebWidget w) {
		widget = w;
	}
			@Override
			public boolean onLongClick(View v) {
				WebView.HitTestResult result = widget.webView.getHitTestResult();
				switch (result.getType()) {
				case WebView.HitTestResult.IMAGE_TYPE: // 记录长按的图片地址
					widget.longClickedUrl = result.getExtra();

					break;
				default:
					break;
				}
				return true;
			}

}
