/*
 * Checks the path from the main feed list into the video player. The test publishes a video feed
 * through FeedService, waits for it to show in the newest list, and taps its video area. It then
 * builds the player from the intent that tap started. The player must load the feed's video
 * address and start once the video view reports it is prepared.
 */
package com.app.jokes.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.app.chatRoom.ServerSession;
import com.app.controller.DataCallback;
import com.app.jokes.feeds.FeedService;
import com.app.jokes.fragment.NewLatestFragment;
import com.app.jokes.protocol.model.FeedsB;
import com.app.model.protocol.GeneralOSSResultP;
import com.app.widget.ListAdapterBase;
import com.example.funnyjokeprojects.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** Tapping a video post in the list opens the player on the post's video, which starts once prepared. */
    @Test
    public void tappingAVideoPostPlaysItsVideo() throws Exception {
        session.signIn(session.newUser());
        JokesMainActivity main = Robolectric.buildActivity(JokesMainActivity.class).setup().get();
        // A real 32 by 18 PNG written to the cache is used as the cover, so publishing has an
        // image file to read.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        FileOutputStream out = new FileOutputStream(cover);
        Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        FeedsB post = new FeedsB();
        post.setContent("my clip");
        post.setVideo_file_url(new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4").getAbsolutePath());
        post.setVideo_image_file_url(cover.getAbsolutePath());
        post.setVideo_image_size("320x180");
        post.setVideo_duration(12);
        final boolean[] posted = new boolean[1];
        FeedService.getInstance2().publishFeed(post, new DataCallback<GeneralOSSResultP>() {
            @Override
            public void dataCallback(GeneralOSSResultP result) {
                // The flag becomes true only for a non-null result with no error. A failed publish
                // leaves the wait below unmet.
                posted[0] = result != null && result.isErrorNone();
            }
        });
        ServerSession.idleUntil(() -> posted[0]);

        // The first fragment of the main screen is the newest-feeds list, whose adapter is read
        // below.
        NewLatestFragment latest = (NewLatestFragment) main.getSupportFragmentManager().getFragments().get(0);
        final ListAdapterBase<FeedsB> feeds = latest.getCommentAdapter();
        ServerSession.idleUntil(() -> feeds.getCount() == 1);
        ListView list = ((PullToRefreshListView) latest.getView().findViewById(R.id.prl_view_newlatest)).getRefreshableView();
        // The row view is built from the adapter for position 0, and tapping its video area is
        // what opens the player.
        feeds.getView(0, null, list).findViewById(R.id.layout_play_video).performClick();

        // The main activity starts the player itself, so its own started-intent queue holds the
        // intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), open.getComponent().getClassName());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, open).setup().get();
        ShadowVideoView video = shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view));
        // Compared with the URL of the feed as listed, which came back from the server, not with
        // the local path set above.
        assertEquals(feeds.getItemAt(0).getVideo().getVideo_file_url(), video.getVideoURIString());
        // Robolectric never prepares media, so the test calls the prepared listener itself,
        // passing null for the MediaPlayer.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
