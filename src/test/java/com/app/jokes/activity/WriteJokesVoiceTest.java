/*
 * Drives the whole post-with-voice flow through Robolectric against a ServerSession. It fakes a
 * granted microphone, a fixed media duration and mounted storage, opens the post screen and
 * follows its started intent into RecorderActivity. It then waits for a new non-empty file in the
 * present directory and hands the recorder's result back to the post screen by hand. After
 * posting, it reads the first two bytes of the uploaded clip from the feed's voice URL, so the
 * check spans microphone samples through to the file the server serves.
 */
package com.app.jokes.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.app.chatRoom.ServerSession;
import com.app.jokes.protocol.model.FeedsB;
import com.app.jokes.fragment.NewLatestFragment;
import com.app.service.AudioPlayManager;
import com.app.util.FileUtils;
import com.app.widget.ListAdapterBase;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A voice clip recorded on the post screen's recorder is posted with the feed, its bytes from the microphone. */
@RunWith(RobolectricTestRunner.class)
public class WriteJokesVoiceTest {
    /**
     * Created anew before each test and stopped after it.
     */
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
    public void aRecordedClipIsPostedWithTheFeed() throws Exception {
        session.signIn(session.newUser());
        // the device: a microphone that hears 0x1234 samples, clips that play 12 seconds, free storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every read fills the requested span with the same sample and reports the whole span as
        // read, so any stretch of the recording holds the value whose bytes are checked at the
        // end.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, (short) 0x1234);
                return size;
            }
        });
        // Every media source reports a duration of 12000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        AudioPlayManager.instance().initMediaPlayer();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block counts for the external storage directory, so free-space queries on it
        // see free and available blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        JokesMainActivity main = Robolectric.buildActivity(JokesMainActivity.class).setup().get();
        // Taken before posting: the main screen's first fragment is the latest list, and its
        // adapter is polled at the end for the new feed.
        final ListAdapterBase<FeedsB> latest = ((NewLatestFragment) main.getSupportFragmentManager().getFragments().get(0)).getCommentAdapter();

        WriteJokesActivity write = Robolectric.buildActivity(WriteJokesActivity.class).setup().get();
        write.findViewById(R.id.icon_audio).performClick();
        // The audio icon starts the recorder for a result, and this intent is kept because
        // receiveResult below must be given the same request.
        Intent open = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(RecorderActivity.class.getName(), open.getComponent().getClassName());
        // Built from the captured intent, so the recorder gets whatever extras the post screen put
        // in it.
        final RecorderActivity recorder = Robolectric.buildActivity(RecorderActivity.class, open).setup().get();
        // the screen checks the microphone first, behind its progress, and records once that is gone
        ServerSession.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        final File dir = new File(FileUtils.getPresentDir());
        // Counts the files already there so the wait below passes only on a new recording; it is 0
        // when the directory does not exist yet.
        final int before = dir.exists() ? dir.listFiles().length : 0;
        recorder.findViewById(R.id.imgView_record).performClick();
        // the recorder has written some of what it heard
        ServerSession.idleUntil(() -> {
            File[] files = dir.listFiles();
            // Newest first, so files[0] is the clip just started.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            // Requires a length above zero, so the finish button is pressed only once samples have
            // reached the file.
            return files.length > before && files[0].length() > 0;
        });
        recorder.findViewById(R.id.btn_top_right).performClick();
        // Waiting for isFinishing makes sure the result code and intent are set before they are
        // read.
        ServerSession.idleUntil(() -> recorder.isFinishing());
        // Separately built activities exchange no results, so the recorder's result is delivered
        // to the post screen by hand, together with the original request intent.
        shadowOf(write).receiveResult(open, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

        ((EditText) write.findViewById(R.id.edit_content)).setText("hear this");
        write.findViewById(R.id.btn_top_right).performClick();
        // Waits until exactly one row is on the latest list.
        ServerSession.idleUntil(() -> latest.getCount() == 1);
        FeedsB feed = latest.getItemAt(0);
        assertEquals("hear this", feed.getContent());
        // The short 0x1234 must come back low byte first, 0x34 then 0x12, so the served clip
        // starts with the raw recorded samples and nothing before them.
        try (InputStream clip = new URL(feed.getVoice_file_url()).openStream()) {
            assertEquals(0x34, clip.read());
            assertEquals(0x12, clip.read());
        }
    }
}
