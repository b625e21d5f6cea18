/*
 * Checks a voice talent's profile as another user sees it. The talent signs in and applies through
 * ServerSession.applyAsVoiceTalent, then the viewer signs in and opens DetailsActivity for the
 * talent. Once the nickname has loaded, the certification block and voice row must be visible and
 * the video row gone. Tapping the voice row must show a loading dialog that closes with no toast.
 */
package com.app.yuewangame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A voice talent's profile shows the talent certification with its voice row; tapping the row loads the talent's detail. */
@RunWith(RobolectricTestRunner.class)
public class TalentCertificationTest {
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
    public void voiceTalentsProfileShowsTheVoiceRowAndATapLoadsTheDetail() throws Exception {
        JsonObject talent = session.newUser();
        JsonObject me = session.newUser();
        session.signIn(talent);
        // Applied while the talent is the signed-in user, so this must come between the two signIn
        // calls.
        ServerSession.applyAsVoiceTalent();
        session.signIn(me);
        UserForm form = new UserForm();
        form.user_id = talent.get("id").getAsInt();
        DetailsActivity profile = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("param", form)).setup().get();
        final TextView name = (TextView) profile.findViewById(R.id.txt_details_nickname);
        // The certification rows are read only after the nickname shows, that is, after the
        // profile has loaded.
        ServerSession.idleUntil(() -> name.getText().length() > 0);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_talent_certification).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_certification_sounds).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.ll_certification_video).getVisibility());

        profile.findViewById(R.id.ll_certification_sounds).performClick();
        // Read right after the click, so the latest dialog is the one the tap opened.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ServerSession.idleUntil(() -> !loading.isShowing());
        // No toast at all means the detail load raised no error message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
