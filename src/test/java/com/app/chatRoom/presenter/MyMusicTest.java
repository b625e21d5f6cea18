package com.app.chatRoom.presenter;

import android.os.Environment;

import com.app.chatRoom.ServerSession;
import com.app.chatRoom.view.MusicListView;
import com.app.chatRoom.view.SwitchStateView;
import com.app.model.dao.MusicDao;
import com.app.model.protocol.bean.Music;
import com.app.util.PreferenceUtil;
import com.app.utils.CommonUtils;
import com.google.gson.JsonObject;
import com.io.agoralib.AgoraHelper;
import com.io.agoralib.MusicPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {
    private ServerSession session;
    /** The last argument each screen method was given. */
    private final Map<String, Object> shown = new HashMap<String, Object>();

    @SuppressWarnings("unchecked")
    private <T> T screen(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                shown.put(method.getName(), args == null ? "" : args[0]);
                return null;
            }
        });
    }

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        MusicPlayer.getInstance().release();
        MusicPlayer.getInstance().clearMusicList();
        PreferenceUtil.getInstance().putInt("music_user_id", 0);
        session.stop();
    }

    @Test
    public void aSongAddedFromTheSearchIsInMyListAndPlays() throws Exception {
        JsonObject user = session.newUser();
        session.signIn(user);
        PreferenceUtil.getInstance().putInt("music_user_id", user.get("id").getAsInt());
        AgoraHelper.getInstance(RuntimeEnvironment.getApplication()).initEngine("room-app");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);

        MusicSearchPresenter search = new MusicSearchPresenter(screen(MusicListView.class));
        search.setKeyword("");
        search.resetSearch();
        ServerSession.idleUntil(() -> shown.containsKey("showMusicList"));
        Music song = ((List<Music>) shown.get("showMusicList")).get(0);
        search.selectMusic(song.getId());
        ServerSession.idleUntil(() -> session.get(user.get("sid").getAsString(), "/api/users/musics").getAsJsonArray("musics").size() == 1);
        // what the download service does once the file is there
        File file = new File(CommonUtils.buildCacheFilePath(song.getFile_url()));
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        song.setUser_id(user.get("id").getAsInt());
        MusicDao.getInstance().downloadFinish(song);

        MusicPresenter mine = new MusicPresenter(screen(SwitchStateView.class));
        mine.reloadMusics();
        ServerSession.idleUntil(() -> shown.containsKey("setChecked"));
        Music listed = mine.getLocalMusics().get(0);
        assertEquals(song.getId(), listed.getId());
        assertEquals(file.getPath(), listed.getFile_local_url());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MusicPlayer.getInstance().playMusic(listed);
        assertTrue(MusicPlayer.getInstance().isPlaying());
        assertEquals(song.getId(), MusicPlayer.getInstance().getCurrentMusic().getId());
        MusicPlayer.getInstance().stop();
    }
}
