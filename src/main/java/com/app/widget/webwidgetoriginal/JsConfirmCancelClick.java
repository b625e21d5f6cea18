/*
 * Handles a button press on a JavaScript confirm dialog by answering the page's pending confirm()
 * call with cancel.
 */
package com.app.widget.webwidgetoriginal;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelClick implements DialogInterface.OnClickListener {
    final WebWidget.NativeWebChromeClient chromeClient;
    final JsResult jsResult;

    JsConfirmCancelClick(WebWidget.NativeWebChromeClient client, JsResult result) {
        chromeClient = client;
        jsResult = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Cancelling the JsResult makes the page's confirm() return false and lets the WebView
        // continue past the blocked script.
        jsResult.cancel();
    }
}
