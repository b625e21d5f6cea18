package com.app.chatRoom;

import android.Manifest;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.app.form.CallInfoForm;
import com.app.model.protocol.VoiceCallP;
import com.google.gson.JsonObject;
import com.io.agoralib.AgoraHelper;
import com.app.chatroomwidget.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VioceRoomActivityTest.NoRingtone.class)
public class VioceRoomActivityTest {
    /** The test device has no ringtone set, so the screen rings silently. */
    @Implements(RingtoneManager.class)
    public static class NoRingtone {
        @Implementation
        protected static Uri getDefaultUri(int type) {
            return null;
        }
    }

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
    public void acceptingAnIncomingCallConnectsItAndShowsBothParties() throws Exception {
        JsonObject caller = session.newUser();
        JsonObject callee = session.newUser();
        String calleeSid = callee.get("sid").getAsString();
        JsonObject call = session.post(caller.get("sid").getAsString(), "/api/call_histories/call",
                "user_id", "" + callee.get("id").getAsInt(), "call_type", "1");
        session.signIn(callee);
        // As the home screen does after sign-in: the voice engine's app id comes from the server.
        AgoraHelper.getInstance().setContext(RuntimeEnvironment.getApplication());
        AgoraHelper.getInstance().setAppId(session.get(calleeSid, "/api/rooms/signaling_key").get("app_id").getAsString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        CallInfoForm form = new CallInfoForm();
        form.iscoming = true;
        form.sessionId = call.get("id").getAsInt();
        form.account = "" + caller.get("id").getAsInt();
        form.from_nickname = caller.get("nickname").getAsString();
        form.videoCallP = new VoiceCallP();
        form.videoCallP.id = form.sessionId;
        form.videoCallP.channel_name = call.get("channel_name").getAsString();
        VioceRoomActivity activity = Robolectric.buildActivity(VioceRoomActivity.class,
                new Intent().putExtra("param", form)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_call).getVisibility());

        activity.findViewById(R.id.img_call_accept).performClick();
        final TextView left = (TextView) activity.findViewById(R.id.tv_left_username);
        final TextView right = (TextView) activity.findViewById(R.id.tv_right_username);
        ServerSession.idleUntil(() -> right.getText().length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.view_call).getVisibility());
        assertEquals(caller.get("nickname").getAsString(), left.getText().toString());
        assertEquals(callee.get("nickname").getAsString(), right.getText().toString());
        JsonObject history = session.get(calleeSid, "/api/call_histories").getAsJsonArray("call_histories").get(0).getAsJsonObject();
        assertEquals("in call", history.get("status_text").getAsString());
    }
}
