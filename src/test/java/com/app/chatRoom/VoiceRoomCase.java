/*
 * Base for voice room tests: it starts a server session per test, enters a room through the intent
 * ServerSession builds, and restores the app's shared room and audio state afterwards. Subclasses
 * create rooms with room(), enter them with enter(), and read the last popup with popup().
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.GridView;

import com.app.model.FRuntimeData;
import com.google.gson.JsonObject;
import com.io.agoralib.AgoraHelper;
import com.io.agoralib.MusicPlayer;
import com.app.chatroomwidget.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Tests in the voice room screen: the server, the room entered the way the app's router opens it, and the room left afterwards. */
public abstract class VoiceRoomCase {
    protected ServerSession session;
    /**
     * The entered room activity, or null if the test never entered; tearDown reads it to leave the
     * room.
     */
    protected ChatRoomActivity room;
    protected ActivityController<ChatRoomActivity> screen;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() throws Exception {
        // The room is left and signaling logged out, as the app does, so the next test enters afresh.
        try {
            // A room already finishing has been left by the test, so exitRoom runs only once.
            if (room != null && !room.isFinishing()) {
                room.exitRoom(true);
            }
            AgoraHelper.getInstance().logout();
            // Logout finishes asynchronously; the wait keeps the next test from seeing this user
            // still signed in.
            ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
        } finally {
            // The singleton resets sit in finally, so they run even when leaving or logging out
            // throws.
            FRuntimeData.getInstance().setCurrentRoomId(0);
            // seat and mic changes in the room switch the music player's looping off for the user's role
            MusicPlayer.getInstance().setLooping(true);
            FRuntimeData.getInstance().getMapMic().clear();
            FRuntimeData.getInstance().setMicState(true);
            FRuntimeData.getInstance().setSpeakerState(true);
            session.stop();
        }
    }

    protected static String sid(JsonObject user) {
        return user.get("sid").getAsString();
    }

    protected static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    /** A room the host creates. */
    protected int room(JsonObject host) throws Exception {
        return session.post(sid(host), "/api/rooms/create", "name", "voice").get("id").getAsInt();
    }

    /** Enters the room as the signed-in user; returns once its seats are laid out on screen and its channel is joined. */
    protected ChatRoomActivity enter(int roomId) throws Exception {
        // setup() takes the activity through create, start and resume before the wait below.
        screen = Robolectric.buildActivity(ChatRoomActivity.class, ServerSession.roomIntent(roomId)).setup();
        room = screen.get();
        final GridView seats = (GridView) room.findViewById(R.id.mgridview);
        // All three conditions are required: an adapter with seats, a child view for every seat,
        // and the channel joined.
        ServerSession.idleUntil(() -> seats.getAdapter() != null && seats.getAdapter().getCount() > 0
                && seats.getChildCount() == seats.getAdapter().getCount() && AgoraHelper.getInstance().isInChannel());
        return room;
    }

    /** The popup the screen showed last. */
    protected static View popup() {
        // The popup is read from the application's shadow, so it must be called after the screen
        // has shown the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
