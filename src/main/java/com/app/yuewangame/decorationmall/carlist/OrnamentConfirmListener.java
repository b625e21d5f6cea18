/*
 * Confirm button handler for the ornament dialog: it submits the bound ornament's id, the
 * recipient's id (or 0 when there is no recipient) and the fragment's buyType to the presenter,
 * then dismisses the dialog and clears the fragment's reference.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

import com.app.model.protocol.bean.OrnamentInfoB;

class OrnamentConfirmListener implements View.OnClickListener {

    final OrnamentCarFragment fragment;
    final OrnamentInfoB ornament;

    OrnamentConfirmListener(OrnamentCarFragment fragment, OrnamentInfoB ornament) {
        this.fragment = fragment;
        this.ornament = ornament;
    }

    @Override
    public void onClick(View v) {
        if (fragment.user != null && fragment.user.user_id != 0) {
            fragment.presenter.loadOrnaments(ornament.getId(), fragment.user.user_id, fragment.buyType);
        } else {
            fragment.presenter.loadOrnaments(ornament.getId(), 0, fragment.buyType);
        }
        fragment.confirmDialog.dismiss();
        fragment.confirmDialog = null;
    }
}
