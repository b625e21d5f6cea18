package com.app.yuewangame.rooms;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.app.chat.ChatHelper;
import com.app.chatRoom.ServerSession;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.util.PreferenceUtil;
import com.app.yuewangame.HomeActivity;
import com.app.yuewangame.mode.YWFunctionRouter;
import com.io.agoralib.AgoraHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** The signed-in user's home screen with the app's router, and what opening it and entering rooms from it leave behind undone. */
public class HomeScreen {
    private final String channelBefore = FRuntimeData.getInstance().getCurrentChannelName();
    public final HomeActivity home;

    public HomeScreen() {
        RuntimeData.getInstance().getAppConfig().appFunctionRouter = new YWFunctionRouter();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        onTop(home);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The device's top task holds this screen. */
    public static void onTop(android.app.Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    public void close() throws Exception {
        FRuntimeData.getInstance().setLiveRoomInfoP(null);
        FRuntimeData.getInstance().setCurrentChannelName(channelBefore);
        FRuntimeData.getInstance().setCurrentRoomId(0);
        ChatHelper.getInstance().logoutWithCallback(false, null);
        shadowOf(Looper.getMainLooper()).idle();
        // the home screen set the music owner and signed in to Agora's signalling
        PreferenceUtil.getInstance().putInt("music_user_id", 0);
        AgoraHelper.getInstance().logout();
        ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
    }
}
