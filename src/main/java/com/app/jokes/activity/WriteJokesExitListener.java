/*
 * Exit dialog callback for the joke editor: confirming finishes WriteJokesActivity, while cancel
 * and custom choices leave the editor as it is.
 */
package com.app.jokes.activity;

import com.app.widget.DialogManager;

class WriteJokesExitListener implements DialogManager.DialogCallback {
    final WriteJokesActivity activity;

    WriteJokesExitListener(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void sureListener() {
        activity.finish();
    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object t) {

    }
}
