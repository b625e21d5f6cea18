/*
 * Reports a dismissed JavaScript confirm dialog back to the page by cancelling its JsResult, so
 * the script's confirm() call gets false instead of waiting.
 */
package com.app.widget.webwidget;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnCancelListener{
    final WebWidget.ChromeClient owner;
    final JsResult result;

    JsConfirmCancelListener(WebWidget.ChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
