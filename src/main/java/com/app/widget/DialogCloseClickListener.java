/*
 * Click handler that closes owner.dialog with dismiss(), so only dismiss listeners run and no
 * cancel listener fires.
 */
package com.app.widget;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final DialogManager owner;

    DialogCloseClickListener(DialogManager owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
