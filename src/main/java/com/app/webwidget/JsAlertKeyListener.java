/*
 * Key listener for the JavaScript alert dialog that logs each key when logging is on and consumes
 * every key, back included, so no key closes it.
 */
package com.app.webwidget;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.util.Logger;

class JsAlertKeyListener implements DialogInterface.OnKeyListener {
	final WebWidget.NativeWebChromeClient client;
	JsAlertKeyListener(WebWidget.NativeWebChromeClient c) {
		client = c;
	}
			@Override
			public boolean onKey(DialogInterface dialog, int keycode, KeyEvent event) {
				if(Logger.enabled){
					Logger.verbose("onJsAlert", "keyCode==" + keycode + "event=" + event);
				}
				return true;
			}
	    }
