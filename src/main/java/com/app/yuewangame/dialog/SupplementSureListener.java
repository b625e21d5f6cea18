/*
 * Confirm-button click handler for the make-up sign dialog. It holds the callback given to one
 * showSupplementDialog call, runs it if non-null, then cancels the dialog.
 */
package com.app.yuewangame.dialog;

import android.view.View;

class SupplementSureListener implements View.OnClickListener{
    final SignDialog owner;
    final SignDialog.SupplementCallback callback;
    SupplementSureListener(SignDialog owner,SignDialog.SupplementCallback callback){
        this.owner=owner;
        this.callback=callback;
    }
    @Override
    public void onClick(View v) {
        if(callback!=null){
            callback.onConfirm();
        }
        owner.supplementDialog.cancel();
    }
}
