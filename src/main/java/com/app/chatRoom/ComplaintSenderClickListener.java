/*
 * Opens a complaint page. If the current user is the call's sender, it opens a Weex page for this
 * call history, keyed by room id. Otherwise it opens a web view complaining about the sender,
 * keyed by sender id.
 */
package com.app.chatRoom;

import android.view.View;

class ComplaintSenderClickListener implements View.OnClickListener {
    final VioceRoomActivity activity;

    ComplaintSenderClickListener(VioceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userInfo.sender_info.id == activity.roomPresenter.getCurrentUser().getId()) {
            activity.roomPresenter.getAppController().getEventHandler().openWeex("url://m/complaints/call_history?call_history_id=" + activity.roomPresenter.getRoomId());
        } else {
            activity.roomPresenter.getAppController().getEventHandler().openWebView("/m/complaints?user_id=" + activity.userInfo.sender_info.id, true);
        }
    }
}
