/*
 * Tests another user's profile screen against a test server: following and unfollowing, blocking,
 * setting a remark name, deleting a friend, joining the room the user is in, opening the gift
 * store, and sharing the level card. Each test creates two users on the server in setUp, then uses
 * open() to sign in as one and show the other's profile. Assertions check both what the screen
 * shows and what the server reports back through otherAsISeeThem(). tearDown closes whatever a
 * test opened, and it also removes the share target package that one test installs.
 */
package com.app.yuewangame;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.chatRoom.ChatRoomActivity;
import com.app.chatRoom.GiftStoreActivity;
import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.yuewangame.rooms.HomeScreen;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile: follow and unfollow, block, a remark name for a friend, the gift store, and its level card shared. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    /**
     * Requests below go through this session with a user's sid, and tearDown stops it after each
     * test.
     */
    private ServerSession session;
    /**
     * Set only by open(). tearDown pauses, stops and destroys it when it is set.
     */
    private ActivityController<DetailsActivity> controller;
    /**
     * me is the signed-in viewer and other is the profile being viewed. Both are fresh server
     * users made in setUp.
     */
    private JsonObject me;
    private JsonObject other;
    /**
     * Only the room test creates it, so tearDown closes it only when it is set.
     */
    private HomeScreen home;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        me = session.newUser();
        other = session.newUser();
    }

    @After
    public void tearDown() throws Exception {
        // Null when a test failed before open() ran.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (home != null) {
            home.close();
        }
        // Removes the package that the share intent targets, so an install made by one test does
        // not carry over to the next.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
        session.stop();
    }

    /**
     * Signs in as me and passes a UserForm holding only the viewed user's id as "param". It then
     * waits until the nickname view has text, which means the profile load has arrived before any
     * test clicks.
     */
    private DetailsActivity open() throws Exception {
        session.signIn(me);
        UserForm form = new UserForm();
        form.user_id = other.get("id").getAsInt();
        controller = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("param", form)).setup();
        final DetailsActivity activity = controller.get();
        final TextView name = (TextView) activity.findViewById(R.id.txt_details_nickname);
        ServerSession.idleUntil(() -> name.getText().length() > 0);
        return activity;
    }

    /**
     * Reads the relationship flags as me sees them on the server, so assertions cover server state
     * and not only the labels on screen.
     */
    private JsonObject otherAsISeeThem() throws Exception {
        return session.get(me.get("sid").getAsString(), "/api/users/other_detail?user_id=" + other.get("id").getAsInt());
    }

    /**
     * Each call taps the more button and returns the popup kept in the activity's morePopup field.
     * Tests take the menu rows from its content view.
     */
    private static PopupWindow morePopup(DetailsActivity activity) {
        activity.findViewById(R.id.img_details_gengduo).performClick();
        return activity.morePopup;
    }

    @Test
    public void followThenUnfollowAfterConfirming() throws Exception {
        final DetailsActivity activity = open();
        final TextView attention = (TextView) activity.findViewById(R.id.txt_details_isattention);
        // Before any tap, the label shows the not-followed text.
        assertEquals("＋关注", attention.getText().toString());

        // Following needs one tap and no dialog. After it, the label, the server flag and a fan
        // count of 1 must all change.
        activity.findViewById(R.id.layout_attentiod).performClick();
        ServerSession.idleUntil(() -> "已关注".equals(attention.getText().toString()));
        assertTrue(otherAsISeeThem().get("is_follow").getAsBoolean());
        assertEquals("1", ((TextView) activity.findViewById(R.id.txt_details_fans)).getText().toString());

        // Unfollowing asks first. Only after btn_pop_define on the latest dialog is pressed does
        // the label go back.
        activity.findViewById(R.id.layout_attentiod).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pop_define).performClick();
        ServerSession.idleUntil(() -> "＋关注".equals(attention.getText().toString()));
        assertEquals(false, otherAsISeeThem().get("is_follow").getAsBoolean());
    }

    @Test
    public void blockingFromTheMenuBlocksAndTappingAgainUnblocks() throws Exception {
        final DetailsActivity activity = open();
        PopupWindow menu = morePopup(activity);
        // blockRow comes from the first popup, and the later check reads it after the menu is
        // opened again. That check holds only while the activity reuses the same popup.
        final TextView blockRow = (TextView) menu.getContentView().findViewById(R.id.txt_details_pop_defriend);
        menu.getContentView().findViewById(R.id.layout_pop_defriend).performClick();
        ServerSession.idleUntil(() -> "已拉黑".equals(blockRow.getText().toString()));
        assertTrue(otherAsISeeThem().get("is_blacked").getAsBoolean());

        morePopup(activity).getContentView().findViewById(R.id.layout_pop_defriend).performClick();
        ServerSession.idleUntil(() -> "拉黑".equals(blockRow.getText().toString()));
        assertEquals(false, otherAsISeeThem().get("is_blacked").getAsBoolean());
    }

    @Test
    public void friendGetsTheRemarkNameInPlaceOfTheNickname() throws Exception {
        // A request plus the other user's agreement makes the two users friends on the server
        // before the screen opens.
        session.post(me.get("sid").getAsString(), "/api/friends", "user_id", other.get("id").getAsString(), "self_introduce", "hi");
        session.post(other.get("sid").getAsString(), "/api/friends/agree", "user_id", me.get("id").getAsString());
        final DetailsActivity activity = open();

        morePopup(activity).getContentView().findViewById(R.id.layout_pop_change).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input_message)).setText("Cousin");
        dialog.findViewById(R.id.btn_sure_event).performClick();
        final TextView name = (TextView) activity.findViewById(R.id.txt_details_nickname);
        // After the remark is saved, the name view shows it (trimmed, since the text may carry
        // padding), the notes row shows the real nickname, and the server keeps it as friend_note.
        ServerSession.idleUntil(() -> name.getText().toString().trim().equals("Cousin"));
        assertEquals(other.get("nickname").getAsString(), ((TextView) activity.findViewById(R.id.txt_name_notes)).getText().toString());
        assertEquals("Cousin", otherAsISeeThem().get("friend_note").getAsString().trim());
    }

    @Test
    public void friendDeletedFromTheMenuAfterConfirmingIsNoLongerAFriend() throws Exception {
        session.post(me.get("sid").getAsString(), "/api/friends", "user_id", other.get("id").getAsString(), "self_introduce", "hi");
        session.post(other.get("sid").getAsString(), "/api/friends/agree", "user_id", me.get("id").getAsString());
        final DetailsActivity activity = open();
        final android.view.View addFriend = activity.findViewById(R.id.layout_frids);
        // The add-friend row hides once the profile has loaded as a friend's. The delete menu is
        // used only after that.
        ServerSession.idleUntil(() -> addFriend.getVisibility() != android.view.View.VISIBLE);

        morePopup(activity).getContentView().findViewById(R.id.layout_pop_delete_frids).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pop_define).performClick();
        ServerSession.idleUntil(() -> addFriend.getVisibility() == android.view.View.VISIBLE);
        // Both the relationship flag and me's friends list, now with 0 users, confirm the
        // deletion.
        assertEquals(false, otherAsISeeThem().get("is_friend").getAsBoolean());
        assertEquals(0, session.get(me.get("sid").getAsString(), "/api/friends").getAsJsonArray("users").size());
    }

    @Test
    public void goToTheirRoomEntersTheRoomTheyAreIn() throws Exception {
        // The viewed user creates a room and enters it, so the server has them in that room.
        int room = session.post(other.get("sid").getAsString(), "/api/rooms/create", "name", "their room").get("id").getAsInt();
        session.post(other.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + room);
        session.signIn(me);
        home = new HomeScreen();
        DetailsActivity activity = open();
        HomeScreen.onTop(activity);

        activity.findViewById(R.id.layout_home).performClick();
        // The one-slot array lets the lambda keep the first started intent it sees, because
        // captured locals must be effectively final.
        final Intent[] started = new Intent[1];
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), started[0].getComponent().getClassName());
        // The room the app entered is the one created above, as recorded in FRuntimeData.
        assertEquals(room, FRuntimeData.getInstance().getLiveRoomInfoP().getId());
    }

    @Test
    public void firstGiftCellOpensTheGiftStoreForThisUser() throws Exception {
        DetailsActivity activity = open();
        // The grid's own adapter (the list wraps it with a refresh header and a footer).
        final RecyclerView.Adapter gifts = activity.giftAdapter;
        ServerSession.idleUntil(() -> gifts.getItemCount() > 0);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.details_recyclerview);
        // Creates and binds position 0 with view type 0 directly instead of laying out the list.
        RecyclerView.ViewHolder cell = gifts.createViewHolder(grid, 0);
        gifts.bindViewHolder(cell, 0);
        assertEquals("送TA礼物", ((TextView) cell.itemView.findViewById(R.id.item_txt_details_gift)).getText().toString());
        // A cell is as tall as a column of the four-column grid is wide.
        assertEquals(grid.getWidth() / 4, cell.itemView.getLayoutParams().height);
        cell.itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftStoreActivity.class.getName(), started.getComponent().getClassName());
        // The store screen gets a UserForm carrying both the viewed user's id and nickname.
        UserForm form = (UserForm) started.getSerializableExtra("param");
        assertEquals(other.get("id").getAsInt(), form.user_id);
        assertEquals(other.get("nickname").getAsString(), form.nickName);
    }

    @Test
    public void levelCardSharedToWeChatReachesItsAppAsAPicture() throws Exception {
        ServerSession.installWeChat();
        // 1,314 diamonds spent on a gift take the viewed user to level 1.
        session.server.store.need(other.get("id").getAsInt()).diamond += 1314;
        session.post(other.get("sid").getAsString(), "/api/gifts", "gift_id", "5", "user_id", me.get("id").getAsString());
        DetailsActivity activity = open();
        // The profile and the level card opened from the grade icon both read L1.
        assertEquals("L1", ((TextView) activity.findViewById(R.id.txt_details_level)).getText().toString());
        activity.findViewById(R.id.img_details_grade).performClick();
        View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("L1", ((TextView) card.findViewById(R.id.txt_pop_grade_name)).getText().toString());
        card.findViewById(R.id.txt_pop_grade_share).performClick();
        // The device lays the shown full-screen popup out over the screen.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        card.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, width, height);
        // The shared picture must match this view's laid-out size, so the measure and layout above
        // must run before the share.
        View shared = card.findViewById(R.id.rl_big_img_pop_share);

        card.findViewById(R.id.tv_wechat).performClick();
        // The share goes out as an ACTION_SEND with a PNG type to the package that tearDown
        // removes, and it carries the picture as its stream extra.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("image/png", sent.getType());
        // The platform's app reads the picture through the Uri (left open: Robolectric's descriptor close needs java.io opened).
        Bitmap picture = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertEquals(shared.getWidth(), picture.getWidth());
        assertEquals(shared.getHeight(), picture.getHeight());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
