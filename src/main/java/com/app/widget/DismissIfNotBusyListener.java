/*
 * Click handler that dismisses owner.dialog, skipping the call when
 * CommonUtils.isNull(owner.dialog) is true, so a click with no dialog assigned does nothing.
 */
package com.app.widget;

import android.view.View;

import com.app.utils.CommonUtils;

class DismissIfNotBusyListener implements View.OnClickListener {
    final DialogManager owner;

    DismissIfNotBusyListener(DialogManager owner) {
    this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        if(!CommonUtils.isNull(owner.dialog)) {
            owner.dialog.dismiss();
        }
    }
}
