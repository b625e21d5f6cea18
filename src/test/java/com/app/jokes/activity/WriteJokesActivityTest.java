/*
 * Checks that a text post written on the write screen appears in the main screen's newest list.
 * The main screen is built first and its list adapter kept, so the test can watch that adapter
 * fill once the post is sent.
 */
package com.app.jokes.activity;

import android.widget.EditText;

import com.app.chatRoom.ServerSession;
import com.app.jokes.fragment.NewLatestFragment;
import com.app.jokes.protocol.model.FeedsB;
import com.app.widget.ListAdapterBase;
import com.example.funnyjokeprojects.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WriteJokesActivityTest {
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
    public void aPublishedTextPostShowsInTheNewList() throws Exception {
        session.signIn(session.newUser());
        JokesMainActivity main = Robolectric.buildActivity(JokesMainActivity.class).setup().get();
        final ListAdapterBase<FeedsB> latest = ((NewLatestFragment) main.getSupportFragmentManager().getFragments().get(0)).getCommentAdapter();

        WriteJokesActivity write = Robolectric.buildActivity(WriteJokesActivity.class).setup().get();
        ((EditText) write.findViewById(R.id.edit_content)).setText("hello feeds");
        write.findViewById(R.id.btn_top_right).performClick();
        // Sending closes the write screen at once, before the post has reached the list.
        assertTrue(write.isFinishing());

        // The post reaches the list only later, so the count is polled.
        ServerSession.idleUntil(() -> latest.getCount() == 1);
        assertEquals("hello feeds", latest.getItemAt(0).getContent());
    }
}
