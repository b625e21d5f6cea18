/*
 * Sets the PK creation window's alpha back to 1 (fully opaque) when the popup this listener is
 * attached to is dismissed.
 */
package com.app.chatRoom;

import android.widget.PopupWindow;

class CreatPkPopupDismissListener implements PopupWindow.OnDismissListener {

    final CreatPkActivity activity;

    CreatPkPopupDismissListener(CreatPkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1f);
    }
}
