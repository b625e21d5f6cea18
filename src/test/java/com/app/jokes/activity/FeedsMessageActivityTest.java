/*
 * Checks the feed notices screen against ServerSession. One user posts, and a second likes and
 * then comments on the post, so the first user, who then signs in, has two notices. The first test
 * reaches the screen from MessageInfoActivity, checks the newest notice, opens the post from it,
 * and clears every notice through the confirm dialog. The second test checks the picture shown for
 * a notice about a video post. Rows are read by adapter position after the main looper idles.
 */
package com.app.jokes.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.jokes.protocol.MessageForm;
import com.app.yuewangame.MessageInfoActivity;
import com.example.funnyjokeprojects.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedsMessageActivityTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** The messages screen's feed notices list what others did on my post, open the post, and clear all on confirm. */
    @Test
    public void feedNoticesListOpenAndClear() throws Exception {
        JsonObject me = session.newUser();
        final String mySid = me.get("sid").getAsString();
        String id = session.post(mySid, "/api/feeds", "content", "my post").get("id").getAsString();
        JsonObject fan = session.newUser();
        session.post(fan.get("sid").getAsString(), "/api/feeds/like", "id", id);
        session.post(fan.get("sid").getAsString(), "/api/feed_comments", "feed_id", id, "content", "so true");
        session.signIn(me);

        MessageInfoActivity messages = Robolectric.buildActivity(MessageInfoActivity.class).setup().get();
        // Forgets earlier started intents, so the next read returns the one this click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // This id comes from another module's R class.
        messages.findViewById(com.kakazhibo.main.R.id.layout_conversation_feeds).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedsMessageActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the intent the click started, so it gets exactly the extras
        // MessageInfoActivity sent.
        FeedsMessageActivity activity = Robolectric.buildActivity(FeedsMessageActivity.class, intent).setup().get();

        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.prl_feeds_message);
        ServerSession.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Runs pending main-thread work so rows are bound and findViewHolderForAdapterPosition can
        // return them.
        shadowOf(Looper.getMainLooper()).idle();
        // the list's own refresh header comes first
        View newest = list.findViewHolderForAdapterPosition(1).itemView;
        // The comment came after the like, so the newest notice is the comment, titled with the
        // fan's nickname.
        assertEquals(fan.get("nickname").getAsString() + " commented", ((TextView) newest.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("so true", ((TextView) newest.findViewById(R.id.txt_message_content)).getText().toString());
        newest.findViewById(R.id.rl_message).performClick();
        // A one-slot array lets the lambda below store the intent, since a lambda can only capture
        // effectively final locals.
        final Intent[] post = new Intent[1];
        // Opening the post may finish after the click returns, so the started-intent queue is
        // polled.
        ServerSession.idleUntil(() -> (post[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(FeedsDetailsActivity.class.getName(), post[0].getComponent().getClassName());
        assertEquals(id, ((MessageForm) post[0].getSerializableExtra("param")).getFeedId());

        activity.findViewById(R.id.btn_top_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The notices are cleared only after the dialog's confirm button is pressed.
        confirm.findViewById(R.id.btn_sure_event).performClick();
        final View empty = activity.findViewById(R.id.ll_message_empty);
        ServerSession.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        // The clear also reaches the server, whose notice list is now empty.
        assertEquals(0, session.get(mySid, "/api/feed_messages").getAsJsonArray("feed_messages").size());
    }

    /** A notice about a video post, which has no text or picture, shows the video mark. */
    @Test
    public void aNoticeAboutAVideoPostShowsTheVideoMark() throws Exception {
        JsonObject me = session.newUser();
        // Posted with only a file type, so it has no content and no images.
        String id = session.post(me.get("sid").getAsString(), "/api/feeds", "file_type", "video").get("id").getAsString();
        session.post(session.newUser().get("sid").getAsString(), "/api/feeds/like", "id", id);
        session.signIn(me);

        // Opened directly, with no intent extras.
        FeedsMessageActivity activity = Robolectric.buildActivity(FeedsMessageActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.prl_feeds_message);
        ServerSession.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView mark = (ImageView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.civ_message_pic);
        assertEquals(R.drawable.img_detail_peduncle_video, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }
}
