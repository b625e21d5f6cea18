/*
 * Cancel button of HotFragment's fast-match dialog, which only closes that dialog.
 */
package com.app.yuewangame.fragment;

import android.view.View;

//取消
class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        parent.fastMatchDialog.dismiss();
    }

    final HotFragment parent;

    DismissClickListener(HotFragment hotFragment) {
        parent = hotFragment;
    }
}
