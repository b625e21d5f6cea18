/*
 * Handles the confirm button of a JavaScript prompt dialog by sending the text typed into the
 * dialog's EditText back to the page as the prompt() result.
 */
package com.app.widget.webwidgetoriginal;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class JsPromptConfirmClick implements DialogInterface.OnClickListener {
    final WebWidget.NativeWebChromeClient chromeClient;
    final EditText inputText;
    final JsPromptResult promptResult;

    JsPromptConfirmClick(WebWidget.NativeWebChromeClient client, JsPromptResult result, EditText editText) {
        chromeClient = client;
        promptResult = result;
        inputText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Appending the Editable to an empty builder turns it into a plain String; an empty field
        // gives "", so prompt() returns an empty string rather than null.
        promptResult.confirm((new StringBuilder()).append("").append(inputText.getText()).toString());
    }
}
