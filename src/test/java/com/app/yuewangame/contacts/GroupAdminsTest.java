/*
 * An owner creates a group, a second user joins, and the owner promotes them to admin. The owner
 * then opens the admin screen with the group's server detail, mapped to GroupChatB. The test
 * checks the owner and admin rows and the count label, toggles edit mode, and deletes the admin.
 * It confirms the removal on the server, then taps "add" and checks that the picker is started for
 * the same group.
 */
package com.app.yuewangame.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.bean.GroupChatB;
import com.app.yuewangame.GroupAddAdminActivity;
import com.app.yuewangame.GroupManagerActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The admin list: owner and admins with their roles; in edit mode an admin is removed; "add" opens the picker. */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminsTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void ownerRemovesAnAdminAndOpensTheAdminPicker() throws Exception {
        JsonObject owner = session.newUser();
        JsonObject admin = session.newUser();
        final String ownerSid = owner.get("sid").getAsString();
        // The create response wraps the new group in a "group_chat" object.
        final String groupId = session.post(ownerSid, "/api/group_chats", "name", "Hikers").getAsJsonObject("group_chat")
                .get("id").getAsString();
        // The user joins first, because only a member is promoted here.
        session.post(admin.get("sid").getAsString(), "/api/group_chats/add_group_chat", "id", groupId);
        session.post(ownerSid, "/api/group_chats/add_manager", "id", groupId, "user_id", admin.get("id").getAsString());
        JsonObject group = session.get(ownerSid, "/api/group_chats/detail?id=" + groupId).getAsJsonObject("group_chat");

        session.signIn(owner);
        Bundle extras = new Bundle();
        // The server's detail JSON is mapped by Gson into GroupChatB and passed as "param", the
        // extra the screen reads.
        extras.putSerializable("param", new Gson().fromJson(group, GroupChatB.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupManagerActivity.class).putExtras(extras);
        GroupManagerActivity activity = Robolectric.buildActivity(GroupManagerActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_groupmanager_list);
        // Two rows: the owner and the one admin.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 2);
        // The figure before the slash is the current number of owner and admins, here 2.
        assertEquals("2/5", ((TextView) activity.findViewById(R.id.txt_groupmanager_count)).getText().toString());
        // Position 0 is the owner, so the admin is at 1.
        View adminRow = list.getAdapter().getView(1, null, list);
        assertEquals(admin.get("nickname").getAsString(), ((TextView) adminRow.findViewById(R.id.txt_manager_name)).getText().toString());
        assertEquals("管理员", ((TextView) adminRow.findViewById(R.id.txt_role)).getText().toString());

        activity.findViewById(com.app.hx.R.id.btn_top_right).performClick();
        // The top-right button switches to edit mode. The row is built again because the delete
        // icon's visibility is set when a row is bound.
        adminRow = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, adminRow.findViewById(R.id.img_manager_del).getVisibility());
        adminRow.findViewById(R.id.img_manager_del).performClick();
        // The list drops to the owner alone once the server has removed the admin; the server is
        // then asked directly.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, session.get(ownerSid, "/api/group_chats/manager_list?id=" + groupId).getAsJsonArray("users").size());

        activity.findViewById(R.id.ll_groupmanager_add).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupAddAdminActivity.class.getName(), started.getComponent().getClassName());
        // The group id came back as a string, so it is parsed before comparing with GroupChatB's
        // int id.
        assertEquals(Integer.parseInt(groupId), ((GroupChatB) started.getSerializableExtra("param")).getId());
    }
}
