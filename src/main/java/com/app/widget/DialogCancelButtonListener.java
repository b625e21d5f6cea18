/*
 * Click handler that cancels the owner's dialog, which also fires any cancel listener set on it.
 */
package com.app.widget;

import android.view.View;

class DialogCancelButtonListener implements View.OnClickListener {

    final DialogManager owner;
    DialogCancelButtonListener(DialogManager owner) {
    this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
    }
}
