/*
 * Click handler for one room in the hot list. It builds a UserForm with the room's id and a source
 * tag and submits it through the HotFragment presenter to enter that room.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;

//房间点击处理
class HotRoomEnterClickListener implements View.OnClickListener {
    /**
     * The room is fixed when the listener is built, so a click always enters that room. click_from
     * marks the hot list as the source.
     */
    @Override
    public void onClick(View v) {
        {
            // A new form is built on every click, so no field from an earlier click carries over.
            UserForm form = new UserForm();
            form.room_id = room.getId();
            form.click_from = "hot";
            parent.presenter.submitEnterRoom(form);
        }
    }

    final HotFragment parent;
    final RoomListB room;

    HotRoomEnterClickListener(HotFragment hotFragment, RoomListB roomListB) {
        parent = hotFragment;
        room = roomListB;
    }
}
