/*
 * Receives the result of a script run through evaluateJavascript, casts it to String and passes it
 * to onScriptResult.
 */
package com.app.webwidget;

import android.webkit.ValueCallback;

/**
 * 脚本调用结果回调
 */
class ScriptResultCallback implements ValueCallback {
	final WebWidget widget;
	ScriptResultCallback(WebWidget atts) {
		widget = atts;
	}
	@Override
	public void onReceiveValue(Object object) {
		String result = (String) object;
		onScriptResult(result);
	}

	public void onScriptResult(final String value) {
	}
}
