/*
 * Key listener for the JavaScript prompt dialog that logs keys when logging is on and consumes
 * every key event reaching the dialog, so key presses such as back never close it.
 */
package com.app.webwidget;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.util.Logger;

class JsPromptKeyListener implements DialogInterface.OnKeyListener {
	final WebWidget.NativeWebChromeClient client;
	JsPromptKeyListener(WebWidget.NativeWebChromeClient c) {
		client = c;
	}
			@Override
			public boolean onKey(DialogInterface dialog, int keycode, KeyEvent event) {
				if(Logger.enabled){
					Logger.verbose("onJsPrompt", "keyCode==" + keycode + "event=" + event);
				}
				return true;
			}
	    }
