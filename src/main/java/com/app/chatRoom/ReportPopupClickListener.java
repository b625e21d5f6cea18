/*
 * Click handler for a popup in VioceRoomActivity. Both the activity and the popup are fixed when
 * it is built.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the popup and opens the complaint page for this call.
 */
class ReportPopupClickListener implements View.OnClickListener {
    final VioceRoomActivity activity;
    final PopupWindow popupWindow;

    ReportPopupClickListener(VioceRoomActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.roomPresenter.getAppController().getEventHandler().openWeex("url://m/complaints/call_history?call_history_id=" + activity.roomPresenter.getRoomId());
    }
}
