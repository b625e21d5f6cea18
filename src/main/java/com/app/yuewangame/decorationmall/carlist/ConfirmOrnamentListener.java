/*
 * Confirms an ornament renewal by passing the captured ornament's id and 0 to the presenter's
 * loadOrnamentPage, then closes the dialog.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

import com.app.model.protocol.bean.OrnamentInfoB;

class ConfirmOrnamentListener implements View.OnClickListener {

    final OrnamentListFragment fragment;
    /**
     * Bound when the dialog opens, so confirming acts on the ornament that this dialog showed.
     */
    final OrnamentInfoB ornament;

    ConfirmOrnamentListener(OrnamentListFragment fragment, OrnamentInfoB ornament) {
        this.fragment = fragment;
        this.ornament = ornament;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.loadOrnamentPage(ornament.getOrnament_id(),0);
        fragment.dialog.dismiss();
    }
}
