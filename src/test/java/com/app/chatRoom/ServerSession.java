/*
 * Provides the harness every screen test here runs on: a local replacement server plus the app's
 * singletons prepared as they would be after launch. The constructor must run before any screen is
 * built, because it starts the server, mounts shared storage and clears per-process caches left by
 * earlier tests. Helpers then create users on the server, sign the app in, and prepare IM, rooms
 * and installed apps. Requests the test makes itself go through post and get, while idleUntil
 * pumps the main looper until an asynchronous app callback has landed. stop must be called last;
 * it tears down every screen the tracker still sees and then shuts the server down.
 */
package com.app.chatRoom;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.app.chat.ChatHelper;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.AppConfig;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.dao.DaoManager;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.LiveRoomInfoP;
import com.app.model.protocol.UserDetailP;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.hyphenate.EMCallBack;
import com.io.agoralib.MusicPlayer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test setup: the server replacement on the app's address, the app's start (runtime data, database, music player),
 * users made on the server, and the app signed in as one of them.
 */
public class ServerSession {
    /**
     * Holds the server and its store, which tests reach into directly to set balances.
     */
    public final server.Main server = new server.Main();
    /** Screens opened while this session runs, with how far each got (created 1, started 2, resumed 3). */
    private final Map<Activity, Integer> opened = new LinkedHashMap<>();
    /**
     * Updates opened from the application's lifecycle callbacks, so stop knows which teardown
     * steps each screen still needs. Insertion order is kept, so stop can close the screens newest
     * first.
     */
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            opened.put(activity, 1);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            opened.put(activity, 2);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            opened.put(activity, 3);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            opened.put(activity, 2);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            opened.put(activity, 1);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            opened.remove(activity);
        }
    };

    public ServerSession() throws Exception {
        // The server is started before any app code runs, so the app's first requests have
        // something to reach.
        server.start(8080);
        // The device's shared storage is mounted and has room (StatFs reports none for unregistered paths), so the
        // app keeps its files there (FileUtils.getStorageDir).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        FRuntimeData runtime = FRuntimeData.getInstance();
        // Code that reads RuntimeData.getInstance() then sees the same FRuntimeData object the
        // tests configure. An AppConfig left from an earlier test is reused; otherwise a new one
        // is built.
        RuntimeData.setInstance(runtime);
        AppConfig config = runtime.getAppConfig();
        runtime.init(RuntimeEnvironment.getApplication(), config != null ? config : new AppConfig(false, false));
        DaoManager.Instance().init(RuntimeEnvironment.getApplication());
        MusicPlayer.getInstance().initialize();
        // Screens that earlier tests left open stop hearing the music player.
        java.lang.reflect.Field listeners = MusicPlayer.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((java.util.List<?>) listeners.get(MusicPlayer.getInstance())).clear();
        // FileProvider keeps its roots per process; a device's process has one set of directories, each test its own.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // IM keeps one user per process: a user an earlier test left logged in is logged out.
        EMClient.getInstance().logout(false, null);
    }

    /** Closes the screens the test left open (their receivers, open chats and listeners), then stops the server. */
    public void stop() {
        try {
            Instrumentation instrumentation = new Instrumentation();
            List<Activity> left = new ArrayList<>(opened.keySet());
            // Walks from the newest screen to the oldest. A screen that has already left the map
            // is skipped.
            for (int i = left.size() - 1; i >= 0; i--) {
                Activity activity = left.get(i);
                if (!opened.containsKey(activity)) {
                    continue;
                }
                // The two checks are deliberately not else-if. Pausing a resumed screen makes the
                // tracker record 2, so the next check then stops it: 3 is paused and stopped, 2 is
                // only stopped, and 1 is only destroyed.
                if (opened.get(activity) == 3) {
                    instrumentation.callActivityOnPause(activity);
                }
                if (opened.get(activity) == 2) {
                    instrumentation.callActivityOnStop(activity);
                }
                instrumentation.callActivityOnDestroy(activity);
            }
            // Runs whatever the destroyed screens posted to the main looper before the server goes
            // away.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregistering and stopping the server happen even if a teardown step throws, so the
            // next test can start its own server.
            RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker);
            server.stop();
        }
    }

    /** Registers a new user on the server; the reply holds its id, nickname and sid. */
    public JsonObject newUser() throws Exception {
        // Builds a mobile number from "139" and the last eight digits of nanoTime, e.g.
        // 123456789012 gives "13956789012". It then asks for a code and registers with the code
        // the server reports for that number.
        String mobile = "139" + (System.nanoTime() % 100000000L);
        post(null, "/api/users/send_auth", "mobile", mobile, "sms_type", "register");
        return post(null, "/api/users/register", "mobile", mobile, "password", "secret1", "auth_code", server.verifyCode(mobile));
    }

    /** The app is signed in as this user (its session and its stored user detail). */
    public void signIn(JsonObject user) {
        // Both the sid and the parsed user detail come from the registration reply, so the user
        // must have come from newUser.
        RuntimeData.getInstance().setSid(user.get("sid").getAsString());
        ApiController.getInstance().setUserDetail(new Gson().fromJson(user, UserDetailP.class));
    }

    /** The signed-in user applies as a voice talent, as the talent pages upload a voice sample. */
    public static void applyAsVoiceTalent() throws Exception {
        // The file only needs to exist and start with the AMR header, because the upload sends the
        // file and not a real recording.
        java.io.File voice = java.io.File.createTempFile("intro", ".amr");
        java.nio.file.Files.write(voice.toPath(), "#!AMR".getBytes("UTF-8"));
        // A one-element array lets the anonymous callback hand back its result; idleUntil times
        // out if the callback never fires.
        final GeneralResultP[] applied = new GeneralResultP[1];
        ApiController.getInstance().fetchGeneralByFive(null, null, null, voice.getPath(), "sweet", 5, new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP result) {
                applied[0] = result;
            }
        });
        idleUntil(() -> applied[0] != null);
    }

    /**
     * What the app's router does before it opens a room screen: the mic is granted and the room's info fetched and
     * kept (FRuntimeData.getLiveRoomInfoP) and handed to Agora. Returns the room screen's intent.
     */
    public static Intent roomIntent(int roomId) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        UserForm form = new UserForm();
        form.room_id = roomId;
        final LiveRoomInfoP[] entered = new LiveRoomInfoP[1];
        ApiController.getInstance().fetchLiveRoomInfo(form, new DataCallback<LiveRoomInfoP>() {
            @Override
            public void dataCallback(LiveRoomInfoP info) {
                entered[0] = info;
            }
        });
        // The info must have arrived before it is stored and passed to Agora, which is why the
        // method waits here.
        idleUntil(() -> entered[0] != null);
        FRuntimeData.getInstance().setLiveRoomInfoP(entered[0]);
        com.io.agoralib.AgoraHelper.getInstance().applyRoomInfo(entered[0]);
        return new Intent().putExtra("param", form);
    }

    /** The app's IM started and this user (whoever was before logged out) logged in to it, as after sign-in. */
    public static void imLogin(String user) throws Exception {
        // Any earlier IM user is logged out, and the looper is idled so that logout's queued work
        // finishes before the new login starts.
        ChatHelper.getInstance().init(RuntimeEnvironment.getApplication(), new HashMap<String, Object>());
        ChatHelper.getInstance().logoutWithCallback(false, null);
        shadowOf(Looper.getMainLooper()).idle();
        final boolean[] done = new boolean[1];
        ChatHelper.getInstance().login(user, "im-secret", new EMCallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String error) {
                // A failed login throws an AssertionError from the callback; if neither callback
                // fires, idleUntil times out instead.
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        idleUntil(() -> done[0]);
    }

    /** WeChat's app is on the device: the Umeng stand-in then counts the platform as installed. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers only a package with that name in the shadow package manager; no activity or
        // other info is added.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * The user drags this pull-to-refresh view (laid out at width x height) from fromY to toY and lets go; waits for the
     * load it starts. A pull up starts where the content ends, so a scroll view is first scrolled to its end.
     */
    public static void pull(final PullToRefreshBase<?> view, int width, int height, int fromY, int toY) throws Exception {
        // The view needs a real size, because it measures pull distance against its layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        if (toY < fromY && view.getRefreshableView() instanceof ScrollView) {
            ScrollView scroll = (ScrollView) view.getRefreshableView();
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        }
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // The down event is followed by a first move 50 px toward toY and then by a move to toY
        // itself. For example, fromY 100 and toY 600 give moves at 150 and 600 before the up at
        // 600.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, fromY + Integer.signum(toY - fromY) * 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
        // If the release started no load, the test fails at once instead of waiting ten seconds
        // for nothing.
        if (!view.isRefreshing()) {
            throw new AssertionError("the pull started no load");
        }
        idleUntil(() -> !view.isRefreshing());
    }

    /** The app's IM logged out, as when the user signs out. */
    public static void imLogout() {
        ChatHelper.getInstance().logoutWithCallback(false, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request made by the test itself (not the app), as the user with this sid. */
    public JsonObject post(String sid, String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        // Parameters come as name/value pairs, so their count must be even. Only the values are
        // URL-encoded: "name","cp" becomes "name=cp".
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        return call("POST", sid, path, body.toString());
    }

    public JsonObject get(String sid, String path) throws Exception {
        return call("GET", sid, path, null);
    }

    private JsonObject call(String method, String sid, String path, String body) throws Exception {
        // Resolves the path with the app's own base URL, so the test reaches the same server the
        // app talks to. The sid, when there is one, goes in the x-sid header.
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeData.getInstance().getURL(path)).openConnection();
        c.setRequestMethod(method);
        if (sid != null) {
            c.setRequestProperty("x-sid", sid);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Copies the whole reply into memory and stops when read returns 0 or -1.
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        JsonObject o = new Gson().fromJson(bytes.toString("UTF-8"), JsonObject.class);
        // Only a nonzero "error" field fails the call, and the exception carries the path and the
        // whole reply. A reply with no "error" field, or with 0, is returned as it is.
        if (o.has("error") && o.get("error").getAsInt() != 0) {
            throw new IllegalStateException(path + ": " + o);
        }
        return o;
    }

    /** Runs the main looper (where the app's HTTP callbacks land) until done is true, for at most 10 seconds. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        // The condition is checked before each round, so one that is already true returns at once.
        // The 20 ms sleep gives the server and HTTP threads time to reply between rounds of
        // idling.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's reply");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
