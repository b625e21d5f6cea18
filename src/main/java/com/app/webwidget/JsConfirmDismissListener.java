/*
 * Cancels the confirm dialog's JsResult when the dialog is cancelled rather than answered, so the
 * waiting script still gets a false answer.
 */
package com.app.webwidget;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmDismissListener implements DialogInterface.OnCancelListener {
	final WebWidget.NativeWebChromeClient client;
	final JsResult result;
	JsConfirmDismissListener(WebWidget.NativeWebChromeClient c, JsResult r) {
		client = c;
		result = r;
	}
			@Override
			public void onCancel(DialogInterface dialog) {
				result.cancel();
			}
		}
