/*
 * Consumes every key event on a JavaScript prompt dialog, logging it only when logging is enabled;
 * because true marks the key handled, back cannot close the dialog without a button.
 */
package com.app.widget.webwidget;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.util.Logger;

class JsPromptKeyListener implements DialogInterface.OnKeyListener {
    final WebWidget.ChromeClient owner;

    JsPromptKeyListener(WebWidget.ChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        if (Logger.enabled) {
            Logger.verbose("onJsPrompt", "keyCode==" + keyCode
                    + "event=" + event);
        }
        return true;
    }
}
