/*
 * Shows a two-button confirmation before clearing room history. The dialog callback is given this
 * listener, so it can reach the activity through the listener's activity field.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.widget.DialogManager;

class RoomHistoryClearClickListener implements View.OnClickListener {

    final RoomHistoryActivity activity;

    RoomHistoryClearClickListener(RoomHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogManager.getInstance().showTwoButtonDialog(
                activity.getActivity(), "是否清空房间足迹", "取消", "确认",
                new RoomHistoryClearDialogListener(this)
        );
    }
}
