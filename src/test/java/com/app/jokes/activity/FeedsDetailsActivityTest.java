package com.app.jokes.activity;

import android.content.Intent;
import android.widget.EditText;

import com.app.chatRoom.ServerSession;
import com.app.jokes.protocol.MessageForm;
import com.example.funnyjokeprojects.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedsDetailsActivityTest {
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
    public void aSentCommentShowsUnderTheFeed() throws Exception {
        String authorSid = session.newUser().get("sid").getAsString();
        String id = session.post(authorSid, "/api/feeds", "content", "a post").get("id").getAsString();
        session.signIn(session.newUser());
        MessageForm form = new MessageForm();
        form.setFeedId(id);
        Intent intent = new Intent().putExtra("param", form);

        final FeedsDetailsActivity activity = Robolectric.buildActivity(FeedsDetailsActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_comment_feed)).setText("nice one");
        activity.findViewById(R.id.btn_send_message).performClick();

        ServerSession.idleUntil(() -> activity.commentAdapter.getCount() == 1 && activity.commentAdapter.getItemAt(0).getContent() != null);
        assertEquals("nice one", activity.commentAdapter.getItemAt(0).getContent());
        assertEquals("", activity.commentInput.getText().toString());
    }
}
