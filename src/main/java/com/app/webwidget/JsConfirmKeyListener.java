/*
 * Key listener for the JavaScript confirm dialog that logs keys when logging is on and consumes
 * every key, so the back key cannot cancel the dialog.
 */
package com.app.webwidget;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.util.Logger;

class JsConfirmKeyListener implements DialogInterface.OnKeyListener {
	final WebWidget.NativeWebChromeClient client;
	JsConfirmKeyListener(WebWidget.NativeWebChromeClient c) {
		client = c;
	}
			@Override
			public boolean onKey(DialogInterface dialog, int keycode, KeyEvent event) {
				if(Logger.enabled){
					Logger.verbose("onJsConfirm", "keyCode==" + keycode + "event=" + event);
				}
				return true;
			}
	    }
