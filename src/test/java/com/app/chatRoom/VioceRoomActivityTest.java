/*
 * Drives the voice call screen end to end under Robolectric against a ServerSession, with the app
 * signed in as one user and an AgoraAPIOnlySignal client acting as the other phone. The single
 * test runs three phases in a fixed order, each opening a home screen and a client and closing
 * both before the next. Phase one records the invite the caller's screen sends. Phase two replays
 * that invite to the callee's home and keeps the accept data the callee's screen produces. Phase
 * three has the client answer a fresh call with that accept data. The invite array, the accept
 * string and the atCallee map carry state between phases.
 */
package com.app.chatRoom;

import android.Manifest;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.form.MessageChatForm;
import com.app.form.UserForm;
import com.app.yuewangame.ChatActivity;
import com.app.yuewangame.DetailsActivity;
import com.app.yuewangame.rooms.HomeScreen;
import com.google.gson.JsonObject;
import com.io.agoralib.AgoraHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A one-to-one voice call between two phones. This process runs the app as one user at a time; the other phone is
 * its signalling client, which hands on what the app's screens send. A calls B from B's profile; B's home rings on
 * the invite and B accepts; A calls again from the chat screen and B's accept connects A's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VioceRoomActivityTest.NoRingtone.class)
public class VioceRoomActivityTest {
    /** The test device has no ringtone set, so the screen rings silently. */
    @Implements(RingtoneManager.class)
    public static class NoRingtone {
        @Implementation
        protected static Uri getDefaultUri(int type) {
            // Null is returned for every ringtone type, and the class-level @Config installs this
            // shadow for every test in the class.
            return null;
        }
    }

    /**
     * A fresh session per test, stopped last in tearDown after the phone and home are closed.
     */
    private ServerSession session;
    /**
     * The home screen currently open, or null; closeHome closes it and clears the field, so
     * tearDown never closes it twice.
     */
    private HomeScreen screen;
    /**
     * The client acting as the other phone, or null once closePhone has signed it out.
     */
    private AgoraAPIOnlySignal phone;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // The permission is granted on the application's shadow before any screen is built, so
        // every activity in the test sees it as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // signed out of the signalling an earlier test's user left signed in
        AgoraHelper.getInstance().logout();
        // Logout completes asynchronously, so the looper is idled until it shows; otherwise home()
        // could return at once on the stale signed-in state instead of the new user's.
        ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
    }

    @After
    public void tearDown() throws Exception {
        try {
            // The phone is signed out before the home screen closes, and the finally block stops
            // the session even if either close throws.
            closePhone();
            closeHome();
        } finally {
            session.stop();
        }
    }

    /** The app signed in as this user, on its home screen (which signs in to the signalling). */
    private HomeScreen home(JsonObject user) throws Exception {
        // The server session is signed in first, because the HomeScreen built next signs in to the
        // signalling as that user.
        session.signIn(user);
        screen = new HomeScreen();
        ServerSession.idleUntil(() -> AgoraHelper.getInstance().isLoggedIn());
        return screen;
    }

    private void closeHome() throws Exception {
        if (screen != null) {
            screen.close();
            screen = null;
        }
    }

    /** The other phone's signalling client, signed in as this user; what reaches it goes into heard by callback name. */
    private AgoraAPIOnlySignal otherPhone(JsonObject user, final Map<String, Object[]> heard) {
        // Every ICallBack method is answered by one proxy that files its arguments under the
        // method name; put replaces, so a repeated callback keeps only its latest arguments.
        phone = AgoraAPIOnlySignal.getInstance(RuntimeEnvironment.getApplication(), "local");
        phone.callbackSet((IAgoraAPI.ICallBack) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IAgoraAPI.ICallBack.class},
                (proxy, method, args) -> {
                    heard.put(method.getName(), args);
                    return null;
                }));
        // The client signs in under the user's id, which is the account the app's screens send
        // invites to and the sender id they report.
        phone.login2("local", user.get("id").getAsString(), "", 0, "", 60, 5);
        return phone;
    }

    private void closePhone() {
        if (phone != null) {
            phone.logout();
            phone = null;
        }
    }

    /**
     * The assertion confirms the screen started the call screen before it is built from that same
     * intent and taken through create, start and resume by setup().
     */
    private static ActivityController<VioceRoomActivity> open(Intent started) {
        assertEquals(VioceRoomActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(VioceRoomActivity.class, started).setup();
    }

    /** Both names shown means the call screen switched from ringing to the call. */
    private static void assertInCall(VioceRoomActivity screen, JsonObject caller, JsonObject callee) throws Exception {
        final TextView right = (TextView) screen.findViewById(R.id.tv_right_username);
        // The names fill in asynchronously after the screen opens, so the right name being set is
        // the signal to check the rest.
        ServerSession.idleUntil(() -> right.getText().length() > 0);
        assertEquals(View.GONE, screen.findViewById(R.id.view_call).getVisibility());
        assertEquals(caller.get("nickname").getAsString(), ((TextView) screen.findViewById(R.id.tv_left_username)).getText().toString());
        assertEquals(callee.get("nickname").getAsString(), right.getText().toString());
    }

    @Test
    public void callFromTheProfileRingsTheCalleesHomeAndAcceptingConnectsBothScreens() throws Exception {
        JsonObject caller = session.newUser();
        JsonObject callee = session.newUser();
        // the callee is a voice talent, so the caller's chat screen shows the voice call icon
        session.signIn(callee);
        // This applies for whoever is signed in, which is why the callee signs in first;
        // home(caller) then switches the session to the caller.
        ServerSession.applyAsVoiceTalent();

        // A taps the call button on B's profile; B's phone gets the invite
        Map<String, Object[]> atCallee = new HashMap<>();
        home(caller);
        otherPhone(callee, atCallee);
        UserForm profile = new UserForm();
        profile.user_id = callee.get("id").getAsInt();
        ActivityController<DetailsActivity> details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra("param", profile)).setup();
        final TextView name = (TextView) details.get().findViewById(com.kakazhibo.main.R.id.txt_details_nickname);
        // The nickname appearing shows the profile has loaded before the call button is pressed.
        ServerSession.idleUntil(() -> name.getText().length() > 0);
        details.get().findViewById(com.kakazhibo.main.R.id.layout_call).performClick();
        ServerSession.idleUntil(() -> shadowOf(details.get()).peekNextStartedActivity() != null);
        ActivityController<VioceRoomActivity> calling = open(shadowOf(details.get()).getNextStartedActivity());
        assertEquals(View.VISIBLE, calling.get().findViewById(R.id.ll_call_cancle).getVisibility());
        ServerSession.idleUntil(() -> atCallee.containsKey("onInviteReceived"));
        Object[] invite = atCallee.get("onInviteReceived");
        // Index 1 of the invite callback is the inviting account, here the caller's id; index 0 is
        // checked against the channel just below.
        assertEquals(caller.get("id").getAsString(), invite[1]);
        // The newest call history entry, read as the callee, is the call the profile button
        // created.
        JsonObject call = session.get(callee.get("sid").getAsString(), "/api/call_histories").getAsJsonArray("call_histories")
                .get(0).getAsJsonObject();
        assertEquals(call.get("channel_name").getAsString(), invite[0]);
        assertEquals(2, call.get("call_type").getAsInt());
        // Phase one's screens, client and home are closed so phase two can sign in as the callee
        // from scratch.
        calling.pause().stop().destroy();
        details.pause().stop().destroy();
        closePhone();
        closeHome();

        // B's phone: its home rings on A's invite, handed on as A's phone sent it; B accepts
        Map<String, Object[]> atCaller = new HashMap<>();
        HomeScreen calleeHome = home(callee);
        // The client, signed in as the caller, resends the recorded channel and index 3 unchanged,
        // so the callee's home receives what the caller's screen sent.
        otherPhone(caller, atCaller).channelInviteUser2((String) invite[0], callee.get("id").getAsString(), (String) invite[3]);
        // The call screen is started from the HomeScreen's home activity, not from the
        // application.
        ServerSession.idleUntil(() -> shadowOf(calleeHome.home).peekNextStartedActivity() != null);
        ActivityController<VioceRoomActivity> ringing = open(shadowOf(calleeHome.home).getNextStartedActivity());
        assertEquals(View.VISIBLE, ringing.get().findViewById(R.id.view_call).getVisibility());
        ringing.get().findViewById(R.id.img_call_accept).performClick();
        assertInCall(ringing.get(), caller, callee);
        // Accepting updates the server's record of the call as well as the screen.
        assertEquals("in call", session.get(callee.get("sid").getAsString(), "/api/call_histories").getAsJsonArray("call_histories")
                .get(0).getAsJsonObject().get("status_text").getAsString());
        ServerSession.idleUntil(() -> atCaller.containsKey("onInviteAcceptedByPeer"));
        // Index 3 of the accept the caller's client heard is kept for phase three, where the
        // client accepts with it in place of the callee's screen.
        String accepted = (String) atCaller.get("onInviteAcceptedByPeer")[3];
        ringing.pause().stop().destroy();
        closePhone();
        closeHome();

        // A's phone again: the voice icon on the chat screen calls B; B's phone accepts as B's screen did
        home(caller);
        // Phase one's onInviteReceived is still in the map, so it is cleared first; otherwise the
        // wait below would pass at once on the old invite.
        atCallee.clear();
        otherPhone(callee, atCallee);
        MessageChatForm chat = new MessageChatForm();
        chat.toUserId = callee.get("id").getAsString();
        chat.toNickName = callee.get("nickname").getAsString();
        Bundle extras = new Bundle();
        extras.putSerializable("param", chat);
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(extras)).setup();
        final View voiceIcon = chatScreen.get().findViewById(com.kakazhibo.main.R.id.imgView_call_voice);
        // The icon becomes visible only after the chat screen has loaded the callee's voice talent
        // status applied at the start.
        ServerSession.idleUntil(() -> voiceIcon.getVisibility() == View.VISIBLE);
        voiceIcon.performClick();
        ServerSession.idleUntil(() -> shadowOf(chatScreen.get()).peekNextStartedActivity() != null);
        VioceRoomActivity callingAgain = open(shadowOf(chatScreen.get()).getNextStartedActivity()).get();
        ServerSession.idleUntil(() -> atCallee.containsKey("onInviteReceived"));
        invite = atCallee.get("onInviteReceived");
        // The client accepts as the callee, addressed to the caller's id, with the accept data the
        // callee's own screen produced in phase two.
        phone.channelInviteAccept((String) invite[0], caller.get("id").getAsString(), 0, accepted);
        assertInCall(callingAgain, caller, callee);
        // the caller joined the call's channels
        assertEquals(invite[0], AgoraHelper.getInstance().getChannelName());
        assertTrue(AgoraHelper.getInstance().isJoined());
    }
}
