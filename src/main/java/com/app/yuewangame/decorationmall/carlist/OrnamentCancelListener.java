/*
 * Cancel button handler for the ornament purchase dialog: it dismisses the fragment's open confirm
 * dialog and sets the reference back to null.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

class OrnamentCancelListener implements View.OnClickListener {

    final OrnamentCarFragment fragment;

    OrnamentCancelListener(OrnamentCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.dismiss();
        fragment.confirmDialog = null;
    }
}
