/*
 * Checks that CpRoomActivity retitles itself when a rename message arrives on the room's Agora
 * signaling channel. A host creates the room and a second, signed-in user enters it. A separate
 * signaling client, logged in with the host's id, then joins the same channel and sends the
 * rename. It uses the app id and channel name the room stored in FRuntimeData. tearDown exits the
 * room and logs out, and the extra client is logged out even when the wait fails.
 */
package com.app.chatRoom;

import android.content.Intent;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.model.FRuntimeData;
import com.google.gson.JsonObject;
import com.io.agoralib.AgoraHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class CpRoomActivityTest {
    private ServerSession session;
    private CpRoomActivity room;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() throws Exception {
        try {
            if (room != null && !room.isFinishing()) {
                room.exitRoom(true);
            }
            AgoraHelper.getInstance().logout();
            ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
        } finally {
            FRuntimeData.getInstance().setCurrentRoomId(0);
            session.stop();
        }
    }

    @Test
    public void aRenameOnTheChannelRetitlesTheRoom() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        final int roomId = session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", "cp").get("id").getAsInt();
        session.signIn(me);
        Intent intent = ServerSession.roomIntent(roomId);

        room = Robolectric.buildActivity(CpRoomActivity.class, intent).setup().get();
        final TextView name = (TextView) room.findViewById(R.id.tv_liveroom_name);
        // Waiting for the channel as well ensures the room has joined before the message is sent.
        ServerSession.idleUntil(() -> "cp".equals(name.getText().toString()) && AgoraHelper.getInstance().isInChannel());
        // the host's app tells the room's channel of the new name
        String appId = FRuntimeData.getInstance().getLiveRoomInfoP().getApp_id();
        String channel = FRuntimeData.getInstance().getLiveRoomInfoP().getChannel_name();
        // A second signaling client plays the host's side, logged in under the host's user id.
        io.agora.AgoraAPIOnlySignal hostApp = io.agora.AgoraAPIOnlySignal.getInstance(room, appId);
        hostApp.login2(appId, "" + host.get("id").getAsInt(), "", 0, "", 60, 5);
        hostApp.channelJoin(channel);
        // The message is JSON carrying the MODIFYROOM action code, with the new name as its
        // content.
        hostApp.messageChannelSend(channel,
                "{\"action\":\"" + com.app.model.protocol.bean.AgroaMsg.ActionType.MODIFYROOM.getVelue() + "\",\"content\":\"new name\"}", "1");
        // The finally block logs the extra client out even if the title never changes, so its
        // login does not outlive the test.
        try {
            ServerSession.idleUntil(() -> "new name".equals(name.getText().toString()));
        } finally {
            hostApp.logout();
        }
    }
}
