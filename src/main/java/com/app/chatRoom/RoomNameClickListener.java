/*
 * Opens the dialog for editing the room name and tags. The dialog is prefilled with the current
 * name and the selected tag ids, and the user's choice goes to RoomNameSelectListener.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.model.FRuntimeData;
import com.app.widget.DialogManager;

/**
 * 房间名称/标签点击事件
 */
class RoomNameClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    RoomNameClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The shared DialogManager is switched to number input before any dialog is built, even
        // when no dialog ends up showing.
        DialogManager.getInstance().setNumberInput(true);
        // If room types are not loaded or the tag list is empty, no dialog appears, but the exit
        // popup still closes.
        if(FRuntimeData.getInstance().getRoomsTypeP() != null && FRuntimeData.getInstance().getRoomsTypeP().getRoom_tags().size() > 0){
            DialogManager.getInstance().showRoomTypeDialog(activity, FRuntimeData.getInstance().getRoomsTypeP().getRoom_tags(), activity.roomTagIds,
                    "修改房间名或标签", "确定", activity.liveRoomInfo.getName(), new RoomNameSelectListener(this));
        }
        activity.hostExitPop.dismiss();
    }
}
