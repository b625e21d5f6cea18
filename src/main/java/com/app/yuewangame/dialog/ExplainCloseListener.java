/*
 * Click handler for the explanation dialog's close view; it cancels the owning SignDialog's
 * explainDialog.
 */
package com.app.yuewangame.dialog;

import android.view.View;

class ExplainCloseListener implements View.OnClickListener{
    final SignDialog owner;
    ExplainCloseListener(SignDialog owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
        owner.explainDialog.cancel();
    }
}
