/*
 * Receives the room dialog's selection, which must hold at least two entries. The whole list goes
 * to sendImageMessage, and the second entry becomes the only selected tag id.
 */
package com.app.chatRoom;

import java.util.List;

import com.app.widget.DialogManager;

class RoomNameSelectListener implements DialogManager.ListCallback{

    final RoomNameClickListener parent;

    RoomNameSelectListener(RoomNameClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSelected(List<String> list) {
        if(list!=null && list.size()>1){
            parent.activity.presenter.sendImageMessage(list);
            parent.activity.roomTagIds = new String[]{list.get(1)};
        }
    }
}
