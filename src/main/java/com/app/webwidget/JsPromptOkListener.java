/*
 * Answers the JavaScript prompt with the EditText's text as read at the moment OK is pressed, so
 * edits made after the dialog opened are included.
 */
package com.app.webwidget;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class JsPromptOkListener implements DialogInterface.OnClickListener {
	final WebWidget.NativeWebChromeClient client;
	final JsPromptResult result;
	final EditText text;
	JsPromptOkListener(WebWidget.NativeWebChromeClient c, JsPromptResult r, EditText t) {
		client = c;
		result = r;
		text = t;
	}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				result.confirm(text.getText().toString());
			}
		}
