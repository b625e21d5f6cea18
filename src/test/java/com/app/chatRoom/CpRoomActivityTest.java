package com.app.chatRoom;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.model.protocol.LiveRoomInfoP;
import com.google.gson.JsonObject;
import com.io.agoralib.AgoraHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        UserForm form = new UserForm();
        form.room_id = roomId;
        final LiveRoomInfoP[] entered = new LiveRoomInfoP[1];
        ApiController.getInstance().fetchLiveRoomInfo(form, new DataCallback<LiveRoomInfoP>() {
            @Override
            public void dataCallback(LiveRoomInfoP info) {
                entered[0] = info;
            }
        });
        ServerSession.idleUntil(() -> entered[0] != null);
        FRuntimeData.getInstance().setLiveRoomInfoP(entered[0]);

        room = Robolectric.buildActivity(CpRoomActivity.class, new Intent().putExtra("param", form)).setup().get();
        final TextView name = (TextView) room.findViewById(R.id.tv_liveroom_name);
        ServerSession.idleUntil(() -> "cp".equals(name.getText().toString()));
        room.presenter.onEventTriple(entered[0].getChannel_name(), "" + host.get("id").getAsInt(),
                "{\"action\":\"" + com.app.model.protocol.bean.AgroaMsg.ActionType.MODIFYROOM.getVelue() + "\",\"content\":\"new name\"}");
        ServerSession.idleUntil(() -> "new name".equals(name.getText().toString()));
    }
}
