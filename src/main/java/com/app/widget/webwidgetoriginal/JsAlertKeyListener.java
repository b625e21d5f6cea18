/*
 * Key listener for the JavaScript alert dialog that logs each key when logging is on and returns
 * true to consume it, so keys such as back never dismiss the alert.
 */
package com.app.widget.webwidgetoriginal;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.util.Logger;

class JsAlertKeyListener implements DialogInterface.OnKeyListener {
    final WebWidget.NativeWebChromeClient owner;

    JsAlertKeyListener(WebWidget.NativeWebChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        if (Logger.enabled) {
            Logger.verbose("onJsAlert", "keyCode==" + keyCode + "event="
                    + event);
        }
        return true;
    }
}
