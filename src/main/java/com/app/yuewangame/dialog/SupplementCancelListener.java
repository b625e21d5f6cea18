/*
 * Cancel-button click handler for the make-up sign dialog; it cancels SignDialog's
 * supplementDialog without invoking any callback.
 */
package com.app.yuewangame.dialog;

import android.view.View;

class SupplementCancelListener implements View.OnClickListener{
    final SignDialog owner;
    SupplementCancelListener(SignDialog owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
        owner.supplementDialog.cancel();
    }
}
