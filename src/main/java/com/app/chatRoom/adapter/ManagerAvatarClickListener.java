/*
 * Click handler for a manager row's avatar: it logs an analytics event through MobclickAgent, then
 * asks the event dispatcher to open the user details screen with a UserForm that carries only the
 * manager's user id.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.bean.RManagerB;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class ManagerAvatarClickListener implements android.view.View.OnClickListener {
    final RoomManagerAdapter outer;
    final RManagerB manager;

    ManagerAvatarClickListener(final RoomManagerAdapter outer,RManagerB manager) {
        this.outer = outer;
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        UserForm form = new UserForm();
        form.user_id = manager.getUser_id();
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", "gu");
        // The event is recorded before navigation, using the adapter's context rather than the
        // clicked view's, with a one-entry attribute map.
        MobclickAgent.onEvent(outer.context, "10013", map);
        ControllerHub2.getEventDispatcher().goToUserDeatails(form);
    }
}
