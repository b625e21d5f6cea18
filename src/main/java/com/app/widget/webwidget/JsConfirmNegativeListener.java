/*
 * Click handler for the negative button of a JavaScript confirm dialog; it cancels the stored
 * JsResult, which makes the page's confirm() call return false.
 */
package com.app.widget.webwidget;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmNegativeListener implements DialogInterface.OnClickListener {
    final WebWidget.ChromeClient owner;
    final JsResult result;

    JsConfirmNegativeListener(WebWidget.ChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
