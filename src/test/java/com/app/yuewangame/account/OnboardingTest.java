/*
 * Walks a freshly registered account through the screens after sign-up against a test server
 * session. These cover profile completion with a cropped photo and a picked city, interest tags,
 * recommended people, and skipping on to home. setUp clears the kept session and user, registers
 * through RegisterTest.register and keeps the intent registration started, which the tag tests
 * open directly. tearDown undoes what these screens leave on the device and in signalling before
 * stopping the server. pick and collect search a dialog's view tree for picker columns and its OK
 * button.
 */
package com.app.yuewangame.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activity.CropActivity;
import com.app.chatRoom.ServerSession;
import com.app.controller.api.ApiController;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.RecommendFriendsB;
import com.app.util.PreferenceUtil;
import com.app.yuewangame.HomeActivity;
import com.app.yuewangame.PerfectCustomerActivity;
import com.app.yuewangame.RecommendFriendsActivity;
import com.app.yuewangame.SelectTagActivity;
import com.app.yuewangame.rooms.HomeScreen;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.io.agoralib.AgoraHelper;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After sign-up: complete the profile, choose interest tags, follow recommended people. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private ServerSession session;
    /**
     * Set only by the test that reaches home; tearDown closes it when set.
     */
    private HomeScreen home;
    /** The screen the registration opened next. */
    private Intent next;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // a new install: no session and no user kept
        RuntimeData.getInstance().setSid("");
        ApiController.getInstance().setUserDetail(null);
        // The registration's activity hands over its next started intent; the tag tests build
        // SelectTagActivity from it.
        next = shadowOf(RegisterTest.register(session, "136" + (System.nanoTime() % 100000000L))).getNextStartedActivity();
    }

    @After
    public void tearDown() throws Exception {
        // the completed profile marks the device's first run as done
        PreferenceUtil.getInstance().putBoolean("perfect_customer", false);
        // The finally stops the server even if closing home, leaving signalling or the wait
        // throws.
        try {
            if (home != null) {
                home.close();
            }
            // the registration signed in to signalling
            AgoraHelper.getInstance().logout();
            // The wait makes sure the signalling login is gone before the next test starts.
            ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
        } finally {
            session.stop();
        }
    }

    private JsonObject saved() throws Exception {
        // Reads the profile back from the server with the app's current session id, not from the
        // app's cache.
        return session.get(RuntimeData.getInstance().getSid(), "/api/users/detail");
    }

    @Test
    public void completedProfileIsSavedAndOpensTagChoice() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        FileOutputStream out = new FileOutputStream(photo);
        // A small real PNG, 40 by 30, gives the album pick and the crop an image that decodes.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        final PerfectCustomerActivity activity = Robolectric.buildActivity(PerfectCustomerActivity.class).setup().get();
        activity.findViewById(R.id.img_perfect_photo).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(com.app.core.R.id.btn_camera_pop_album).performClick();
        // The album button starts a picker for result; answering it with the file's URI leads the
        // activity to start the crop for result.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        List<View> cropViews = new ArrayList<View>();
        collect(crop.getWindow().getDecorView(), cropViews);
        for (View v : cropViews) {
            // The crop screen's confirm is found by the platform OK string among all its views.
            if (v instanceof TextView && crop.getString(android.R.string.ok).contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        // The crop's code and intent are handed back to the profile screen, which started it for
        // result.
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        ((EditText) activity.findViewById(R.id.edt_perfect_name)).setText("Star fish");
        activity.findViewById(R.id.txt_perfect_woman).performClick();
        activity.findViewById(R.id.txt_perfect_city).performClick();
        // Sets the first column to position 2 and the second to 0; the assertion expects that to
        // read as the province and city shown.
        pick(2, 0);
        assertEquals("上海-上海", ((TextView) activity.findViewById(R.id.txt_perfect_city)).getText().toString());

        activity.findViewById(R.id.btn_perfect_success).performClick();
        ServerSession.idleUntil(() -> activity.isFinishing());
        JsonObject p = saved();
        // Typed as two words, the saved nickname is expected without the space.
        assertEquals("Starfish", p.get("nickname").getAsString());
        // After the woman option is tapped, the server is expected to hold sex 0.
        assertEquals(0, p.get("sex").getAsInt());
        assertEquals("上海", p.get("province_name").getAsString());
        // The avatar is expected to be an uploaded file under the server's files path.
        assertTrue(p.get("avatar_url").getAsString().contains("/files/"));
        assertEquals(SelectTagActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenTagsAreSavedAndOpenRecommendedPeople() throws Exception {
        final SelectTagActivity activity = Robolectric.buildActivity(SelectTagActivity.class, next).setup().get();
        final ViewGroup cloud = (ViewGroup) activity.findViewById(R.id.tag_cloud_view);
        // Tags load from the server after the screen starts, so the cloud stays empty until then.
        ServerSession.idleUntil(() -> cloud.getChildCount() > 0);
        assertEquals("Music", ((TextView) cloud.getChildAt(0)).getText().toString());
        cloud.getChildAt(1).performClick();
        cloud.getChildAt(3).performClick();
        // Two taps give the counter 2 out of 3.
        assertEquals("开启旅程（2/3）", ((TextView) activity.findViewById(R.id.txt_begin)).getText().toString());

        activity.findViewById(R.id.txt_begin).performClick();
        ServerSession.idleUntil(() -> activity.isFinishing());
        JsonObject p = saved();
        // Children 1 and 3 are expected to save as Games then Movies; toString gives the JSON
        // array's compact text.
        assertEquals("[\"Games\",\"Movies\"]", p.get("tags_text").toString());
        // Saving tags also clears the server's flag that the account still needs tags.
        assertFalse(p.get("need_update_tag").getAsBoolean());
        assertEquals(RecommendFriendsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newAccountSkipsTagsAndRecommendedPeopleAndReachesHome() throws Exception {
        session.newUser(); // someone to recommend
        final SelectTagActivity tags = Robolectric.buildActivity(SelectTagActivity.class, next).setup().get();
        tags.findViewById(R.id.txt_skip).performClick();
        ServerSession.idleUntil(() -> tags.isFinishing());
        // Skipping still clears the needs-tags flag on the server.
        assertFalse(saved().get("need_update_tag").getAsBoolean());
        Intent people = shadowOf(tags).getNextStartedActivity();
        assertEquals(RecommendFriendsActivity.class.getName(), people.getComponent().getClassName());

        final RecommendFriendsActivity recommended = Robolectric.buildActivity(RecommendFriendsActivity.class, people).setup().get();
        recommended.findViewById(R.id.tv_jump).performClick();
        ServerSession.idleUntil(() -> recommended.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(recommended).getNextStartedActivity().getComponent().getClassName());
        // Stored in the field so tearDown closes it.
        home = new HomeScreen();
        // the new user has no room yet
        View rooms = home.home.getSupportFragmentManager().findFragmentByTag("RoomListFragment").getView();
        assertEquals("创建房间", ((TextView) rooms.findViewById(com.app.hx.R.id.btn_top_right)).getText().toString());
    }

    @Test
    public void recommendedPeopleLeftCheckedAreFollowed() throws Exception {
        JsonObject a = session.newUser();
        JsonObject b = session.newUser();
        final RecommendFriendsActivity activity = Robolectric.buildActivity(RecommendFriendsActivity.class).setup().get();
        final GridView grid = (GridView) ((PullToRefreshGridView) activity.findViewById(R.id.gv_view_recommend_details)).getRefreshableView();
        // Both users made above must be listed before the ids are read.
        ServerSession.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 2);
        // Measuring and laying the grid out makes it create child views, so getChildAt(0) below
        // has a view to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 4000);
        Set<Integer> expected = new HashSet<Integer>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            expected.add(((RecommendFriendsB) grid.getAdapter().getItem(i)).getId());
        }
        assertTrue(expected.contains(a.get("id").getAsInt()) && expected.contains(b.get("id").getAsInt()));
        // Item 0 is unchecked by the click below, so every other listed person is expected to be
        // followed.
        expected.remove(((RecommendFriendsB) grid.getAdapter().getItem(0)).getId());
        grid.getChildAt(0).performClick();

        // Leaving through the back view sends the follows and moves on to home.
        activity.findViewById(R.id.v_add_back).performClick();
        ServerSession.idleUntil(() -> activity.isFinishing());
        Set<Integer> followed = new HashSet<Integer>();
        // The followers read with my session id are compared as a set, so order does not matter.
        for (JsonElement u : session.get(RuntimeData.getInstance().getSid(), "/api/followers").getAsJsonArray("users")) {
            followed.add(u.getAsJsonObject().get("id").getAsInt());
        }
        assertEquals(expected, followed);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullingUpShowsTheLastPageOfRecommendedPeople() throws Exception {
        // more people than the first page of 10 shows
        String sid = RuntimeData.getInstance().getSid();
        // Adds users until the recommendation total passes one page of 10; for example, 11 needs
        // two pages.
        while (session.get(sid, "/api/users/new_register_recommend?per_page=10").get("total_entries").getAsInt() <= 10) {
            session.newUser();
        }
        final int total = session.get(sid, "/api/users/new_register_recommend?per_page=10").get("total_entries").getAsInt();
        final RecommendFriendsActivity activity = Robolectric.buildActivity(RecommendFriendsActivity.class).setup().get();
        final PullToRefreshGridView pull = (PullToRefreshGridView) activity.findViewById(R.id.gv_view_recommend_details);
        final GridView grid = (GridView) pull.getRefreshableView();
        ServerSession.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        // (total + 9) / 10 rounds up to a page count: 23 people give 3 pages, so pages 2 and 3 are
        // pulled.
        for (int page = 2; page <= (total + 9) / 10; page++) {
            ServerSession.pull(pull, 1000, 40000, 30000, 29000);
        }
        // each person once
        assertEquals(total, grid.getAdapter().getCount());
        // past the last page there is no more to add
        ServerSession.pull(pull, 1000, 40000, 30000, 29000);
        assertEquals(total, grid.getAdapter().getCount());
    }

    /** Sets the columns of the picker dialog on screen to these positions and presses its OK. */
    private static void pick(int... positions) {
        // Uses the latest dialog Robolectric saw, so the picker must be the most recently shown
        // dialog.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> all = new ArrayList<View>();
        collect(root, all);
        int column = 0;
        View ok = null;
        for (View v : all) {
            // Visible pickers take positions in tree order, one per column; pickers beyond the
            // given positions keep their values.
            if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE && column < positions.length) {
                ((NumberPicker) v).setValue(positions[column++]);
            } else if (v instanceof TextView && "OK".contentEquals(((TextView) v).getText())) {
                ok = v;
            }
        }
        // If no view reads OK, ok stays null and the click throws, failing the test.
        ok.performClick();
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        // A NumberPicker's own children are not collected, so its inner views are never taken for
        // a column or for the OK text.
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
