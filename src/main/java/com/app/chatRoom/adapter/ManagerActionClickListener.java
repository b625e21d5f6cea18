/*
 * Click handler for a manager row's add-time text: it calls the presenter's addManager with the
 * adapter's room id, the constant 1 and the row manager's user id.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.RManagerB;

class ManagerActionClickListener implements android.view.View.OnClickListener {
    final RoomManagerAdapter outer;
    final RManagerB manager;

    ManagerActionClickListener(final RoomManagerAdapter outer,RManagerB manager) {
        this.outer = outer;
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        outer.actionHandler.addManager(outer.roomId, 1, manager.getUser_id());
    }
}
