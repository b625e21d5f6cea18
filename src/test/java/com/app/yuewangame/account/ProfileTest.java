/*
 * Tests editing my own profile: changes made on the edit screen, its pop-ups and picker dialogs,
 * and its nickname and signature sub-screens must reach the server when saved. openForResult and
 * returnResult run each sub-screen as a separate activity and pass its result back, as
 * startActivityForResult would. pick and collect find the picker dialog's columns and its OK
 * button in view-tree order. Two tests stop the server first and check that progress dialogs close
 * after the request fails.
 */
package com.app.yuewangame.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.imagePicker.ui.ImagePreviewDelActivity;
import com.app.yuewangame.ChangeNickNameActivity;
import com.app.yuewangame.EditProfileActivity;
import com.app.yuewangame.SignatureActivity;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My profile: the edit screen and its nickname and signature screens save what the user picks on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private ServerSession session;
    /**
     * Signed in during setUp. The photo test signs it in again after adding albums.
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

    /**
     * The profile as the server holds it after a save, read with me's sid.
     */
    private JsonObject saved() throws Exception {
        return session.get(me.get("sid").getAsString(), "/api/users/detail");
    }

    /** Opens a sub-screen from the edit screen as the app does, lets it run, and hands its result back. */
    private Activity openForResult(EditProfileActivity edit, int row, Class<? extends Activity> screen) {
        // Checks which screen was requested, then builds it with the same intent the edit screen
        // sent, so it gets the extras the app passes.
        edit.findViewById(row).performClick();
        Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    private void returnResult(EditProfileActivity edit, Activity screen) {
        // Passes the sub-screen's own intent as the request, so Robolectric can match it to the
        // pending startActivityForResult. The sub-screen's result code and data are then delivered
        // to the edit screen.
        shadowOf(edit).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void changedNicknameIsSavedOnTheServer() throws Exception {
        final EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        Activity nick = openForResult(edit, R.id.tv_edit_profile_nickname, ChangeNickNameActivity.class);
        // The nickname screen opens already filled with the current nickname.
        assertEquals(me.get("nickname").getAsString(), ((EditText) nick.findViewById(R.id.edt_nickname)).getText().toString());
        ((EditText) nick.findViewById(R.id.edt_nickname)).setText("Moon light");
        nick.findViewById(R.id.btn_nickname_sava).performClick();
        returnResult(edit, nick);

        // Nothing reaches the server until the edit screen's save. The test waits for that screen
        // to finish before reading the result.
        edit.findViewById(R.id.txt_edit_sava).performClick();
        ServerSession.idleUntil(() -> edit.isFinishing());
        // "Moon light" was typed but "Moonlight" was saved, so the space is removed on the way to
        // the server.
        assertEquals("Moonlight", saved().get("nickname").getAsString());
    }

    @Test
    public void pickedSexHeightBirthdayCityAndSignatureAreSavedOnTheServer() throws Exception {
        final EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        edit.findViewById(R.id.ll_profile_sex).performClick();
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing the women button is saved as sex 0.
        sex.getContentView().findViewById(R.id.rbtn_women).performClick();

        edit.findViewById(R.id.tv_edit_profile_height).performClick();
        // Positions are column indexes. The height column starts at 145, so index 30 gives 175.
        pick(175 - 145);
        edit.findViewById(R.id.tv_edit_profile_birthday).performClick();
        // Year index 96 from 1900 gives 1996, month index 4 is the fifth month, and day index 20
        // is the 21st, which gives "1996-05-21".
        pick(1996 - 1900, 4, 20);
        edit.findViewById(R.id.tv_edit_profile_city).performClick();
        // Picks province index 2 and the first entry of its second column. The province name is
        // checked below.
        pick(2, 0);

        Activity signature = openForResult(edit, R.id.tv_edit_profile_sign, SignatureActivity.class);
        ((EditText) signature.findViewById(R.id.edt_signature)).setText("Hello there");
        signature.findViewById(R.id.btn_signature_sava).performClick();
        returnResult(edit, signature);

        edit.findViewById(R.id.txt_edit_sava).performClick();
        ServerSession.idleUntil(() -> edit.isFinishing());
        JsonObject p = saved();
        assertEquals(0, p.get("sex").getAsInt());
        assertEquals(175, p.get("height").getAsInt());
        assertEquals("1996-05-21", p.get("birthday").getAsString());
        assertEquals("上海", p.get("province_name").getAsString());
        // The signature also loses its space, just as the nickname did.
        assertEquals("Hellothere", p.get("monologue").getAsString());
    }

    /** A save that gets no reply from the server ends its progress and says the network failed. */
    @Test
    public void aSaveWithTheServerUnreachableEndsItsProgressAndSaysSo() throws Exception {
        final EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // The sex change gives the save something to send.
        edit.findViewById(R.id.ll_profile_sex).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rbtn_women).performClick();
        // The server stops after the edit, so only the save request goes unanswered.
        session.server.stop();
        edit.findViewById(R.id.txt_edit_sava).performClick();
        final String prompt = edit.getString(R.string.net_unable_prompt);
        // The toast uses a custom view, so the message is read from its txt_toast_message text.
        ServerSession.idleUntil(() -> ShadowToast.getLatestToast() != null
                && prompt.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast_message)).getText().toString()));
        // The latest dialog, the save's progress, must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Deleting an album photo that gets no reply from the server still ends its progress. */
    @Test
    public void aPhotoDeletedWithTheServerUnreachableEndsItsProgress() throws Exception {
        // Two album entries go into the store. me is then refreshed with them and signed in again,
        // so the signed-in user carries the albums.
        session.server.store.user(me.get("id").getAsInt()).albums.add(server.Store.o("id", 1, "image_url", "/photo1.png", "image_small_url", "/photo1.png"));
        session.server.store.user(me.get("id").getAsInt()).albums.add(server.Store.o("id", 2, "image_url", "/photo2.png", "image_small_url", "/photo2.png"));
        me.add("albums", saved().get("albums"));
        session.signIn(me);
        final EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        final ViewGroup pager = (ViewGroup) edit.findViewById(R.id.view_edit_pager);
        // The grid shows 3 cells for the 2 photos.
        ServerSession.idleUntil(() -> pager.getChildCount() > 0 && ((GridView) pager.getChildAt(0)).getCount() == 3);
        GridView grid = (GridView) pager.getChildAt(0);
        // Tapping cell 1 starts the preview for result. The test then builds the preview from that
        // intent.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, grid.getItemIdAtPosition(1));
        Activity preview = Robolectric.buildActivity(ImagePreviewDelActivity.class, shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();

        session.server.stop();
        preview.findViewById(R.id.btn_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the ProgressDialog to appear first makes sure the next wait watches it and
        // not the closed confirm alert.
        ServerSession.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        final Dialog progress = ShadowDialog.getLatestDialog();
        ServerSession.idleUntil(() -> !progress.isShowing());
    }

    /** Sets the columns of the picker dialog on screen to these positions and presses its OK. */
    private static void pick(int... positions) {
        // Searches the whole decor view, so the pickers and the OK button are found wherever the
        // dialog puts them.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> all = new ArrayList<View>();
        collect(root, all);
        int column = 0;
        View ok = null;
        for (View v : all) {
            // Only visible pickers count, in collect's pre-order, which is layout order. Extra
            // positions are ignored, and pickers after the last position keep their values.
            if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE && column < positions.length) {
                ((NumberPicker) v).setValue(positions[column++]);
            } else if (v instanceof TextView && "OK".contentEquals(((TextView) v).getText())) {
                ok = v;
            }
        }
        ok.performClick();
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        // Does not descend into a NumberPicker, so its internal child views are never listed.
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
