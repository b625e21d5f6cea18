/*
 * Submit click handler for the sign-in dialog: it runs the sign callback if one is set, then
 * always cancels the dialog.
 */
package com.app.yuewangame.dialog;

import android.view.View;

class SignSubmitListener implements View.OnClickListener{
    final SignDialog owner;
    SignSubmitListener(SignDialog owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
        if(owner.signCallback!=null){
            owner.signCallback.onSubmit();
        }
        owner.signDialog.cancel();
    }
}
