/*
 * Key listener for the JavaScript confirm dialog that logs every key event and swallows it, so the
 * dialog can only be closed through its buttons or cancel path.
 */
package com.app.widget.webwidgetoriginal;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.util.Logger;

class JsConfirmKeyListener implements DialogInterface.OnKeyListener {
    final WebWidget.NativeWebChromeClient chromeClient;

    JsConfirmKeyListener(WebWidget.NativeWebChromeClient client) {
        chromeClient = client;
    }

    // Consumes every key so the dialog cannot be dismissed by keys
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Builds and writes the log line only when logging is switched on, so key presses cost
        // nothing otherwise.
        if(Logger.enabled)
            Logger.verbose("onJsConfirm", (new StringBuilder()).append("keyCode==").append(keyCode).append("event=").append(event).toString());
        return true;
    }
}
