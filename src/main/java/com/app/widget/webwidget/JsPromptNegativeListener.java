/*
 * Click handler for the cancel button of a JavaScript prompt dialog; it cancels the stored
 * JsPromptResult, so the page's prompt() call returns null rather than any typed text.
 */
package com.app.widget.webwidget;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;

class JsPromptNegativeListener implements DialogInterface.OnClickListener {
    final WebWidget.ChromeClient owner;
    final JsPromptResult result;

    JsPromptNegativeListener(WebWidget.ChromeClient owner, JsPromptResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
