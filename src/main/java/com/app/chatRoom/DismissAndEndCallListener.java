/*
 * Closes the given popup and then runs the activity's back-press handling. Dismissing first keeps
 * a PopupWindow from staying attached while the activity goes away.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.PopupWindow;

class DismissAndEndCallListener implements View.OnClickListener {
    final VioceRoomActivity activity;
    final PopupWindow popupWindow;

    DismissAndEndCallListener(VioceRoomActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.handleBackPress();
    }
}
