/*
 * Key listener for the JavaScript prompt dialog that logs every key event and returns true, so no
 * key reaches the dialog's default handling.
 */
package com.app.widget.webwidgetoriginal;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.util.Logger;

class JsPromptKeyListener implements DialogInterface.OnKeyListener {
    final WebWidget.NativeWebChromeClient chromeClient;

    JsPromptKeyListener(WebWidget.NativeWebChromeClient client) {
        chromeClient = client;
    }

    // Consumes every key so the dialog cannot be dismissed by keys
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // The log text is built only when logging is enabled, keeping key handling cheap
        // otherwise.
        if(Logger.enabled)
            Logger.verbose("onJsPrompt", (new StringBuilder()).append("keyCode==").append(keyCode).append("event=").append(event).toString());
        return true;
    }
}
