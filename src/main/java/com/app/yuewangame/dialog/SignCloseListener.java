/*
 * Close-view click handler for the daily sign-in dialog; it cancels SignDialog's signDialog
 * without calling the sign callback.
 */
package com.app.yuewangame.dialog;

import android.view.View;

class SignCloseListener implements View.OnClickListener{
    final SignDialog owner;
    SignCloseListener(SignDialog signDialog){
        this.owner=signDialog;
    }
    @Override
    public void onClick(View v) {
        owner.signDialog.cancel();
    }
}
