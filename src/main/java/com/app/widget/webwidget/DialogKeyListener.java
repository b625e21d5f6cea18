/*
 * Key listener for the JavaScript alert dialog. It logs each key and returns true, so every key,
 * back included, is consumed and never closes the dialog.
 */
package com.app.widget.webwidget;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.util.Logger;

/**
 * Title: AlertDialog监听
*/
class DialogKeyListener implements DialogInterface.OnKeyListener {

    final WebWidget.ChromeClient owner;

    DialogKeyListener(WebWidget.ChromeClient chromeClient) {
        this.owner = chromeClient;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (Logger.enabled) {
            Logger.verbose("onJsAlert", "keyCode==" + keyCode + "event=" + event);
        }
        return true;
    }
}
