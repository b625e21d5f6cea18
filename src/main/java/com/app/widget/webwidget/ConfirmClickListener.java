/*
 * Handles the OK button of a JavaScript confirm dialog by confirming the pending JsResult, so the
 * page's confirm() call returns true.
 */
package com.app.widget.webwidget;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final WebWidget.ChromeClient owner;
    final JsResult result;

    ConfirmClickListener(WebWidget.ChromeClient chromeClient, JsResult result) {
        this.owner = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
