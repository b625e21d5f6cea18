/*
 * Click handler for the confirm button of a JavaScript prompt dialog; it reads the EditText shown
 * in that dialog at click time and passes its text to the page, so prompt() returns what was
 * typed.
 */
package com.app.widget.webwidget;

import android.content.DialogInterface;
import android.widget.EditText;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;

class JsPromptPositiveListener implements DialogInterface.OnClickListener {
    final WebWidget.ChromeClient owner;
    final JsPromptResult result;
    final EditText input;

    JsPromptPositiveListener(WebWidget.ChromeClient owner, JsPromptResult result, EditText input) {
        this.owner = owner;
        this.result = result;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm(input.getText().toString());
    }
}
