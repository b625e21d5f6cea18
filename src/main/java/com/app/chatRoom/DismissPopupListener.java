/*
 * Click handler that dismisses the PopupWindow it was built with. The activity reference is kept
 * but not used, so any popup can be passed in.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupListener implements View.OnClickListener {
    final VioceRoomActivity activity;
    final PopupWindow popupWindow;

    DismissPopupListener(VioceRoomActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
