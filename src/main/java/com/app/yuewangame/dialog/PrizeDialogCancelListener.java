/*
 * Close-button click handler for SignBoxPrizeDialog; it cancels that object's dialog, which stays
 * cached for reuse.
 */
package com.app.yuewangame.dialog;

import android.view.View;

class PrizeDialogCancelListener implements View.OnClickListener{
    final SignBoxPrizeDialog owner;
    PrizeDialogCancelListener(SignBoxPrizeDialog owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
        owner. dialog.cancel();
    }
}
