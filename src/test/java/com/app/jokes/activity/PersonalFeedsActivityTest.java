/*
 * Checks that deleting a feed from the user's own feed page removes it from the list and from the
 * server. One user posts twice and signs in. The page opens on that user's id, and the row at
 * position 0 is deleted through the confirm dialog.
 */
package com.app.jokes.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.chatRoom.ServerSession;
import com.app.jokes.protocol.MessageForm;
import com.example.funnyjokeprojects.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PersonalFeedsActivityTest {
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
    public void deletingMyOwnFeedRemovesItHereAndOnTheServer() throws Exception {
        JsonObject me = session.newUser();
        final String sid = me.get("sid").getAsString();
        // "remove" is posted second. The test deletes row 0 and expects "keep" to remain, so the
        // list shows the newest feed first.
        session.post(sid, "/api/feeds", "content", "keep");
        session.post(sid, "/api/feeds", "content", "remove");
        session.signIn(me);
        MessageForm form = new MessageForm();
        // The page is told whose feeds to show by user id, here the signed-in user's own.
        form.setUser_id(me.get("id").getAsInt());

        PersonalFeedsActivity activity = Robolectric.buildActivity(PersonalFeedsActivity.class,
                new Intent().putExtra("param", form)).setup().get();
        ServerSession.idleUntil(() -> activity.feedAdapter.getCount() == 2);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.prl_view_persol_feed)).getRefreshableView();
        View row = activity.feedAdapter.getView(0, null, list);
        row.findViewById(R.id.img_remove).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_sure_event).performClick();

        // Deletion finishes after the confirm click, so the count is polled until it drops from 2
        // to 1.
        ServerSession.idleUntil(() -> activity.feedAdapter.getCount() == 1);
        assertEquals("keep", activity.feedAdapter.getItemAt(0).getContent());
        // The server, asked for the same user's feeds, also has one left.
        assertEquals(1, session.get(sid, "/api/feeds?user_id=" + me.get("id").getAsInt()).getAsJsonArray("feeds").size());
    }
}
