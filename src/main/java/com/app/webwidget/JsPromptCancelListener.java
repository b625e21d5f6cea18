/*
 * Cancel-button handler of the JavaScript prompt dialog: cancelling the JsPromptResult makes the
 * script's prompt call return null instead of text.
 */
package com.app.webwidget;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptCancelListener implements DialogInterface.OnClickListener {
	final WebWidget.NativeWebChromeClient client;
	final JsPromptResult result;
	JsPromptCancelListener(WebWidget.NativeWebChromeClient c, JsPromptResult r) {
		client = c;
		result = r;
	}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				result.cancel();
			}
		}
