/*
 * Closes the ornament renewal dialog on cancel, leaving the dialog and its view in place so the
 * next showPurchaseDialog call can reuse them.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

class CancelOrnamentListener implements View.OnClickListener {

    final OrnamentListFragment fragment;

    CancelOrnamentListener(OrnamentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
