/*
 * Test helper that opens HomeActivity under Robolectric for the signed-in user and later puts back
 * the shared app state that opening it changed. The constructor installs the app's function
 * router, grants audio recording, builds the activity, marks it as the top task, and drops the
 * activities its start launched. afterBoot first replaces the cached room tabs with the server's
 * boot config and remembers the previous tabs. close must be called when a test ends: it restores
 * the tabs only when afterBoot set them, resets channel, room and live room info, logs out of chat
 * and Agora, and waits until Agora reports logged out.
 */
package com.app.yuewangame.rooms;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.chat.ChatHelper;
import com.app.chatRoom.ServerSession;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.util.PreferenceUtil;
import com.app.yuewangame.HomeActivity;
import com.app.yuewangame.mode.YWFunctionRouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.io.agoralib.AgoraHelper;
import com.kakazhibo.main.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The signed-in user's home screen with the app's router, and what opening it and entering rooms from it leave behind undone. */
public class HomeScreen {
    /**
     * Field initializers run before the constructor body, so this reads the channel name before
     * the activity is built. close puts this value back.
     */
    private final String channelBefore = FRuntimeData.getInstance().getCurrentChannelName();
    public final HomeActivity home;
    /** The room tabs cached before afterBoot, given back on close. */
    private List<RoomsTypeB> menusBefore;
    /**
     * True only for screens made by afterBoot. close restores menusBefore only then, so a screen
     * from the plain constructor never sets the tabs to null.
     */
    private boolean booted;

    public HomeScreen() {
        RuntimeData.getInstance().getAppConfig().appFunctionRouter = new YWFunctionRouter();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        onTop(home);
        // Clears the queue so a test's next getNextStartedActivity returns what the test caused,
        // not what home started on opening.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The home screen opened after the start screen cached the boot config's room tabs for the user with this sid. */
    public static HomeScreen afterBoot(ServerSession session, String sid) throws Exception {
        List<RoomsTypeB> before = FRuntimeData.getInstance().getProduct_menus();
        JsonObject boot = session.get(sid, "/api/product_channels/boot_config");
        // Gson turns the boot config's product_menus into RoomsTypeB objects; the TypeToken
        // supplies the generic list type.
        FRuntimeData.getInstance().setProduct_menus(new Gson().<List<RoomsTypeB>>fromJson(boot.get("product_menus"),
                new TypeToken<List<RoomsTypeB>>() {}.getType()));
        HomeScreen screen = new HomeScreen();
        screen.menusBefore = before;
        screen.booted = true;
        return screen;
    }

    /** The page of the home's room list under the tab with this title, after tapping that tab. */
    public Fragment roomTab(String title) {
        View rooms = home.getSupportFragmentManager().findFragmentByTag("RoomListFragment").getView();
        TabLayout tabs = (TabLayout) rooms.findViewById(R.id.tabs_title_room);
        // Every tab whose text equals title is selected. If none matches, the current tab stays
        // selected.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(tabs.getTabAt(i).getText().toString())) {
                tabs.getTabAt(i).select();
            }
        }
        // Idling the main looper lets the tab selection move the pager before its current item is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = (ViewPager) rooms.findViewById(R.id.view_pager_room);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
    }

    /** The device's top task holds this screen. */
    public static void onTop(android.app.Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        // The shadow ActivityManager then reports one task, whose top activity is the given one.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    public void close() throws Exception {
        if (booted) {
            FRuntimeData.getInstance().setProduct_menus(menusBefore);
        }
        FRuntimeData.getInstance().setLiveRoomInfoP(null);
        FRuntimeData.getInstance().setCurrentChannelName(channelBefore);
        FRuntimeData.getInstance().setCurrentRoomId(0);
        ChatHelper.getInstance().logoutWithCallback(false, null);
        // Runs the main-looper work the chat logout posted before Agora is logged out.
        shadowOf(Looper.getMainLooper()).idle();
        // the home screen set the music owner and signed in to Agora's signalling
        PreferenceUtil.getInstance().putInt("music_user_id", 0);
        AgoraHelper.getInstance().logout();
        // Returns only once Agora reports logged out, so the next test does not start with a
        // session still open.
        ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
    }
}
