/*
 * When the popup is dismissed, reads the activity window's layout parameters and writes the same
 * object back. This makes the window reapply its current attributes.
 */
package com.app.chatRoom;

import android.view.WindowManager;
import android.widget.PopupWindow;

/** 弹窗消失 */
class MusicLibraryPopupDismissListener implements PopupWindow.OnDismissListener {

    final MusicLibraryActivity activity;

    MusicLibraryPopupDismissListener(MusicLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(params);
    }
}
