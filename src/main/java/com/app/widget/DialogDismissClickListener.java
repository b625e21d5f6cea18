/*
 * Dismisses the owner's dialog on click; unlike cancel(), this path skips any cancel listener on
 * the dialog.
 */
package com.app.widget;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final DialogManager owner;

    DialogDismissClickListener(DialogManager owner) {
    this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
