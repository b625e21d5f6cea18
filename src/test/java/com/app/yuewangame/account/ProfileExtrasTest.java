/*
 * Covers three profile extras for a user created and signed in before each test: personal tags, a
 * chat picture shown full size, and a voice introduction. Tags are edited from the profile screen,
 * and the recorded voice is uploaded with the profile. Each flow drives real screens through
 * Robolectric, passes results between separately built activities with receiveResult, and checks
 * what the server stored through saved(). The chat test logs the IM client in as two users in turn
 * and always logs out at the end. The voice test replaces the media player, microphone and storage
 * with Robolectric shadows.
 */
package com.app.yuewangame.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.service.AudioPlayManager;
import com.app.chat.ChatHelper;
import com.app.chatRoom.ServerSession;
import com.app.form.MessageChatForm;
import com.app.yuewangame.AvatarActivity;
import com.app.yuewangame.ChatActivity;
import com.app.yuewangame.EditProfileActivity;
import com.app.yuewangame.RecorderVoiceActivity;
import com.app.form.InfoForm;
import com.app.util.FileUtils;
import com.app.yuewangame.AddTagActivity;
import com.app.yuewangame.DetailsActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile's extras: personal tags, voice introduction, a picture shown full size. */
@RunWith(RobolectricTestRunner.class)
public class ProfileExtrasTest {
    private ServerSession session;
    /**
     * The new user's JSON; the tests read its id, sid and nickname.
     */
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        me = session.newUser();
        session.signIn(me);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private JsonObject saved() throws Exception {
        return session.get(me.get("sid").getAsString(), "/api/users/detail");
    }

    @Test
    public void editedTagsAreSavedAndShownOnMyProfile() throws Exception {
        // Tags are set through the API first, so the edit screen opens with some already chosen.
        session.post(me.get("sid").getAsString(), "/api/users/update_tags", "src", "profile", "tags", "111,112");
        ActivityController<DetailsActivity> details = Robolectric.buildActivity(DetailsActivity.class).setup();
        // the profile takes taps once it has loaded
        final TextView name = (TextView) details.get().findViewById(R.id.txt_details_nickname);
        ServerSession.idleUntil(() -> name.getText().length() > 0);
        details.get().findViewById(R.id.txt_addtag).performClick();
        Intent open = shadowOf(details.get()).getNextStartedActivityForResult().intent;
        assertEquals(AddTagActivity.class.getName(), open.getComponent().getClassName());

        final AddTagActivity tags = Robolectric.buildActivity(AddTagActivity.class, open).setup().get();
        final ViewGroup cloud = (ViewGroup) tags.findViewById(R.id.tag_cloud_view);
        ServerSession.idleUntil(() -> cloud.getChildCount() > 0);
        // The tags set through the API are expected as the first two children, selected; child 5
        // is not.
        assertTrue(cloud.getChildAt(0).isSelected());
        assertTrue(cloud.getChildAt(1).isSelected());
        assertFalse(cloud.getChildAt(5).isSelected());
        cloud.getChildAt(0).performClick();
        // Tapping 0 deselects one of the two and tapping 5 adds another, leaving Games and Food.
        cloud.getChildAt(5).performClick();
        tags.findViewById(com.app.hx.R.id.btn_top_right).performClick();
        ServerSession.idleUntil(() -> tags.isFinishing());
        assertEquals("[\"Games\",\"Food\"]", saved().get("tags_text").toString());

        // The profile screen started the tag screen for result, so that result is delivered back
        // before the profile is checked.
        shadowOf(details.get()).receiveResult(open, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // Pausing and resuming makes the profile reload, and that is when the tag cloud is
        // expected to show the two saved tags.
        details.pause().resume();
        final ViewGroup shown = (ViewGroup) details.get().findViewById(R.id.tag_cloud_view);
        ServerSession.idleUntil(() -> shown.getChildCount() == 2 && "Food".equals(((TextView) shown.getChildAt(1)).getText().toString()));
    }

    @Test
    public void aPictureInAChatOpensFullSize() throws Exception {
        JsonObject peer = session.newUser();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "view.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The chat helper is set up with an empty option map before the IM client is used.
        ChatHelper.getInstance().init(RuntimeEnvironment.getApplication(), new HashMap<String, Object>());
        // The peer's IM account sends the picture to me, then the client switches to my account so
        // the chat holds a received image.
        ServerSession.imLogin(peer.get("id").getAsString());
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createImageSendMessage(photo.getAbsolutePath(), false, me.get("id").getAsString()));
        ChatHelper.getInstance().logoutWithCallback(false, null);
        ServerSession.imLogin(me.get("id").getAsString());
        try {
            MessageChatForm form = new MessageChatForm();
            form.toUserId = peer.get("id").getAsString();
            form.toNickName = peer.get("nickname").getAsString();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("param", form);
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
            final ListView list = ((PullToRefreshListView) chat.findViewById(R.id.prl_chat_list)).getRefreshableView();
            ServerSession.idleUntil(() -> list.getAdapter().getCount() > 0);
            // The newest message is the last row; getView builds it directly, so the list needs no
            // layout.
            View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
            row.findViewById(R.id.img_chat_img).performClick();
            Intent open = shadowOf(chat).getNextStartedActivity();
            assertEquals(AvatarActivity.class.getName(), open.getComponent().getClassName());

            AvatarActivity full = Robolectric.buildActivity(AvatarActivity.class, open).setup().get();
            Drawable shown = ((ImageView) full.findViewById(R.id.iv_avatar)).getDrawable();
            // The full-size view shows the 40 by 30 bitmap written above, unscaled.
            assertEquals(40, shown.getIntrinsicWidth());
            assertEquals(30, shown.getIntrinsicHeight());
        } finally {
            // Logging out and idling the looper leaves no IM login for later tests, even when an
            // assertion fails.
            ChatHelper.getInstance().logoutWithCallback(false, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void recordedVoiceIntroIsSavedWithMyProfile() throws Exception {
        // the microphone's recording, as the player reads it back: 12 seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        // the player the message service sets up at start (a test that stopped the service released it)
        AudioPlayManager.instance().initMediaPlayer();
        // what the microphone hears
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Each read fills the requested range and returns its full size, so the recorder
                // never sees a short or empty read.
                java.util.Arrays.fill(data, offset, offset + size, (short) 0x1234);
                return size;
            }
        });
        // free space on the device's storage for the recording
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the same count for total, free and available blocks under external storage, so
        // the recording has room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        final EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Lets the work the screen posted on start run before the voice row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.ll_edit_personal_voice).performClick();
        Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(RecorderVoiceActivity.class.getName(), open.getComponent().getClassName());
        RecorderVoiceActivity recorder = Robolectric.buildActivity(RecorderVoiceActivity.class, open).setup().get();

        File dir = new File(FileUtils.getPresentDir());
        // Files present before recording are remembered, so the wait below counts only a new one.
        File[] before = dir.listFiles();
        // The first tap starts recording; the second, once a new nonempty file appears, stops it.
        recorder.findViewById(R.id.imgView_record).performClick();
        // the recorder has written some of what it heard
        ServerSession.idleUntil(() -> {
            for (File f : dir.listFiles()) {
                if (!java.util.Arrays.asList(before).contains(f) && f.length() > 0) {
                    return true;
                }
            }
            return false;
        });
        recorder.findViewById(R.id.imgView_record).performClick();
        // Confirming finishes the recorder with an InfoForm under data that holds the local file
        // path.
        recorder.findViewById(R.id.v_start_match).performClick();
        assertTrue(recorder.isFinishing());
        InfoForm recorded = (InfoForm) shadowOf(recorder).getResultIntent().getSerializableExtra("data");
        // the recorder's file holds the microphone's samples (0x1234, little-endian)
        byte[] sound = java.nio.file.Files.readAllBytes(new File(recorded.getVoice_url()).toPath());
        assertTrue(sound.length > 0);
        assertEquals(0x34, sound[0]);
        assertEquals(0x12, sound[1]);
        shadowOf(edit).receiveResult(open, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        // The delivered result is expected to set the voice row's label to the recorded state.
        assertEquals("已录制", ((TextView) edit.findViewById(R.id.tv_personal_voice)).getText().toString());

        edit.findViewById(R.id.txt_edit_sava).performClick();
        ServerSession.idleUntil(() -> edit.isFinishing());
        JsonObject p = saved();
        // The 12000 ms the player reported shows up as 12 seconds.
        assertEquals(12, p.get("voice_duration").getAsInt());
        assertTrue(p.get("voice_file_url").getAsString().contains("/files/"));
        // the server keeps the recorder's bytes
        try (java.io.InputStream kept = new java.net.URL(p.get("voice_file_url").getAsString()).openStream()) {
            // The downloaded file starts with the same two bytes as the local recording.
            assertEquals(0x34, kept.read());
            assertEquals(0x12, kept.read());
        }
    }
}
