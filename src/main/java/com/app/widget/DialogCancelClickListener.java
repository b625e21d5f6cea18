/*
 * Closes owner.dialog through cancel(), so any OnCancelListener on that dialog runs before it is
 * dismissed.
 */
package com.app.widget;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final DialogManager owner;

    DialogCancelClickListener(DialogManager owner) {
this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
    }
}
