/*
 * Negative-button handler of the JavaScript confirm dialog: cancelling the held JsResult makes the
 * script's confirm call return false.
 */
package com.app.webwidget;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener {
	final WebWidget.NativeWebChromeClient client;
	final JsResult result;
	JsConfirmCancelListener(WebWidget.NativeWebChromeClient c, JsResult r) {
		client = c;
		result = r;
	}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				result.cancel();
			}
		}
