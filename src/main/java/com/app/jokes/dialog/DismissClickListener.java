/*
 * Closes the owning ShareDialog on any click; ShareDialog attaches it to its content_layout view.
 */
package com.app.jokes.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    DismissClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
