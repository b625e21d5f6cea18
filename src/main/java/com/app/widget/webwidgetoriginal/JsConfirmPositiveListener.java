/*
 * Click handler for the positive button of a JavaScript confirm dialog; it confirms the stored
 * platform JsResult, so the page's confirm() call returns true.
 */
package com.app.widget.webwidgetoriginal;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmPositiveListener implements DialogInterface.OnClickListener {
    final WebWidget.NativeWebChromeClient owner;
    final JsResult result;

    JsConfirmPositiveListener(WebWidget.NativeWebChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
