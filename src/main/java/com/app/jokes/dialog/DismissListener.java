/*
 * ShareDialog registers this as its dismiss listener, but onDismiss does nothing, so closing the
 * popup triggers no extra work.
 */
package com.app.jokes.dialog;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
    final ShareDialog dialog;

    DismissListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
    }
}
