/*
 * Restores the activity window's alpha to 1, fully opaque, when a popup window is dismissed.
 */
package com.app.chatRoom;

import android.view.WindowManager;
import android.widget.PopupWindow;

class AddRoomManagerDismissListener implements PopupWindow.OnDismissListener {

    final AddRoomManagerActivity activity;

    AddRoomManagerDismissListener(AddRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1;
        // The changed alpha only takes effect once the attributes are set back on the window.
        activity.getWindow().setAttributes(lp);
    }
}
