/*
 * Handles a confirm dialog being dismissed without a button (for example by the back key or an
 * outside touch) by cancelling the page's pending confirm() call.
 */
package com.app.widget.webwidgetoriginal;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnCancelListener {
    final WebWidget.NativeWebChromeClient chromeClient;
    final JsResult jsResult;

    JsConfirmCancelListener(WebWidget.NativeWebChromeClient client, JsResult result) {
        chromeClient = client;
        jsResult = result;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // The result must still be settled here, or the page's confirm() call would stay
        // unanswered once the dialog is gone.
        jsResult.cancel();
    }
}
