/*
 * Close-view click handler for SignPrizeDialogFragment: it calls the fragment's close callback if
 * one is set, and dismisses nothing itself.
 */
package com.app.yuewangame.dialog;

import android.view.View;

class PrizeCloseListener implements View.OnClickListener{
    final SignPrizeDialogFragment owner;
    PrizeCloseListener(SignPrizeDialogFragment fragment){
        this.owner=fragment;
    }
    @Override
    public void onClick(View v) {
        if(owner.closeCallback!=null){
            owner.closeCallback.onClose();
        }
    }
}
