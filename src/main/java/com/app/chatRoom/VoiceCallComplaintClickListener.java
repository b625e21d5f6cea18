/*
 * Popup click handler in the voice call screen. It dismisses the popup, picks the other party's id
 * by the call's direction, and opens the complaint page for that id in a web view.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Opens the complaint page for the other party in this call.
 */
class VoiceCallComplaintClickListener implements View.OnClickListener {
    final VioceRoomActivity activity;
    final PopupWindow popupWindow;

    VoiceCallComplaintClickListener(VioceRoomActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // On an incoming call the other party is callInfo.account; on an outgoing call it is
        // to_user_id.
        String userId = activity.isIncoming
                ? activity.callInfo.account
                : activity.callInfo.to_user_id + "";
        // A to_user_id of 7 on an outgoing call gives /m/complaints?user_id=7. The second argument
        // to openWebView is always true here.
        activity.roomPresenter.getAppController().getEventHandler().openWebView("/m/complaints?user_id=" + userId, true);
    }
}
