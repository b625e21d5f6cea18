/*
 * Sets up one call on the server between two users, in which the peer refuses the call. The caller
 * then signs in and opens CallHistoryActivity. The test waits for a data row, checks that it shows
 * the peer's nickname and the text "refused", and clicks it. The click must start DetailsActivity
 * with the peer's id in its "param" UserForm. tearDown runs the activity through pause, stop and
 * destroy if it was built, then stops the session.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Call history lists my one-to-one calls with the other party; a row opens that user's profile. */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryActivityTest {
    private ServerSession session;
    /**
     * Kept so tearDown can take the activity through the rest of its lifecycle.
     */
    private ActivityController<CallHistoryActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        session.stop();
    }

    @Test
    public void refusedVoiceCallIsListedAndItsRowOpensTheCallee() throws Exception {
        JsonObject me = session.newUser();
        JsonObject peer = session.newUser();
        // The caller places the call with call_type "2" to the peer; the reply's id names the
        // call.
        JsonObject call = session.post(me.get("sid").getAsString(), "/api/call_histories/call",
                "call_type", "2", "user_id", peer.get("id").getAsString());
        // The refusal is posted with the peer's own sid, as the callee would send it.
        session.post(peer.get("sid").getAsString(), "/api/call_histories/call_refuse", "id", call.get("id").getAsString());
        // Signing in only after the call data exists means the first load sees it.
        session.signIn(me);

        controller = Robolectric.buildActivity(CallHistoryActivity.class).setup();
        // PullToRefreshListView wraps a plain ListView; getRefreshableView returns the inner list
        // that holds the adapter.
        final ListView list = ((PullToRefreshListView) controller.get().findViewById(R.id.listview_call_history)).getRefreshableView();
        // The adapter count includes header and footer views, so data rows are what is left after
        // subtracting both; the wait ends once one exists.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first data row sits just after the headers, at index getHeaderViewsCount().
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(peer.get("nickname").getAsString(), ((TextView) row.findViewById(R.id.txt_call_history_name)).getText().toString());
        assertEquals("refused", ((TextView) row.findViewById(R.id.txt_tonghua_long)).getText().toString());

        // The click is performed on the row view the adapter built, so the handler must be
        // attached to that view.
        row.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        // The profile opened is the peer's, the other party in the call, not the signed-in user's.
        assertEquals(peer.get("id").getAsInt(), ((UserForm) started.getSerializableExtra("param")).user_id);
    }
}
