/*
 * Handles the cancel button of a JavaScript prompt dialog by cancelling the page's pending
 * prompt() call, which then returns null to the script.
 */
package com.app.widget.webwidgetoriginal;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptCancelClick implements DialogInterface.OnClickListener {
    final WebWidget.NativeWebChromeClient chromeClient;
    final JsPromptResult promptResult;

    JsPromptCancelClick(WebWidget.NativeWebChromeClient client, JsPromptResult result) {
        chromeClient = client;
        promptResult = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        promptResult.cancel();
    }
}
