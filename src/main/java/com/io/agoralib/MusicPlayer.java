/*
 * Singleton player that mixes local audio files into the Agora RTC engine's output, keeping an
 * in-memory playlist mirrored to MusicDao. The current index and the volume persist in
 * PreferenceUtil, so getCurrentIndex re-reads and clamps the index on every call. A state field
 * moves between idle, playing, paused and stopped, and listeners are told of each move. A
 * PlaybackProgressTask on the main-looper handler reports positions and advances songs. The engine
 * comes from AgoraHelper through prepareEngine, and initialize creates the handler and loads the
 * saved user's list.
 */
package com.io.agoralib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.model.BaseAppContext;
import com.app.model.dao.MusicDao;
import com.app.model.protocol.bean.Music;
import com.app.util.Logger;
import com.app.util.PreferenceUtil;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayer {

    // 定义播放状态常量
    private static final int STATE_IDLE = 0;      // 初始状态（未准备好）
    private static final int STATE_PREPARED = 1; // 已准备好
    private static final int STATE_PLAYING = 2;  // 播放中
    private static final int STATE_PAUSED = 3;   // 暂停
    private static final int STATE_STOPPED = 4;  // 停止
    private static final long POSITION_UPDATE_INTERVAL_MS = 300;


    private static MusicPlayer instance;
    /**
     * Starts idle; only startPlayer, pause, resume and stop assign it.
     */
    private int state = STATE_IDLE;

    /**
     * Main-looper handler created by initialize; progress ticks are posted here, and pause clears
     * every pending callback on it.
     */
    Handler handler;
    /**
     * Null until prepareEngine fetches it from AgoraHelper, and null again if the helper has none.
     */
    RtcEngine engine = null;
    private List<Music> musicList = new ArrayList<>();
    private int pendingIndex = 0;
    /**
     * Whatever its name, it works as an on switch: while it is false, playMusic, playAt,
     * playAudioFile and resume return without doing anything.
     */
    private boolean looping = true;
    /**
     * One shared instance, so release can remove exactly this task from the handler.
     */
    private Runnable progressTask = new PlaybackProgressTask(this);
    List<MusicPlaybackListener> listeners = new ArrayList<>();

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    private RtcEngine initEngine() {
        engine = AgoraHelper.getInstance().getRtcEngine();
        if (engine != null) {
            setVolume(getVolume());
        }
        return engine;
    }

    /**
     * The saved user's songs replace the in-memory list only when "music_user_id" is positive;
     * otherwise the current list stays.
     */
    public void initialize() {
        this.handler = new Handler(Looper.getMainLooper());
        int user_id = PreferenceUtil.getInstance().getInt("music_user_id");
        if (user_id > 0) {
            musicList = MusicDao.getInstance().findALlMusicsByUserId(user_id);
        }
    }

    /**
     * The song joins the in-memory list only if no equal song is there, but it is inserted into
     * MusicDao every time.
     */
    public void addMusic(Music music) {
        if (PreferenceUtil.getInstance().getInt("music_user_id") > 0) {
            music.setUser_id(PreferenceUtil.getInstance().getInt("music_user_id"));
        }
        music.setDown_at(System.currentTimeMillis());
        if (null == musicList) {
            musicList = new ArrayList<>();
        }

        if (musicList.indexOf(music) < 0) {
            musicList.add(music);
        }

        MusicDao.getInstance().insert(music);
    }

    /**
     * Plays the first equal song. An unknown song is appended, stored and played at the new last
     * index, for example index 3 when the list held three songs.
     */
    public void playMusic(Music music) {
        if (this.looping) {
            int index = -1;
            for (int i = 0; i < musicList.size(); i++) {
                if (music.equals(musicList.get(i))) {
                    index = i;
                    break;
                }
                index = -1;
            }
            if (index < 0) {
                musicList.add(music);
                MusicDao.getInstance().insert(music);
                index = musicList.size() - 1;
            }
            playAt(index);
        }
    }


    public void removeMusic(Music music) {
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).equals(music)) {
                deleteMusicAt(i);
                break;
            }
        }
    }

    /**
     * The current song and index are captured before removal, because getCurrentIndex clamps
     * against the shorter list afterwards. Local files are deleted except for type 2 songs, and
     * the DAO row is deleted in all cases.
     */
    public void deleteMusicAt(int index) {
        Music music = musicList.get(index);
        Music curMusic = getCurrentMusic();
        int curIndex = getCurrentIndex();
        if (musicList.size() > index) {
            musicList.remove(index);
        }

        if (music.getType() != 2 && !TextUtils.isEmpty(music.getFile_local_url())) {
            File file = new File(music.getFile_local_url());
            if (file.exists()) {
                file.delete();
            }
        }
        MusicDao.getInstance().delete(music);
        if (musicList.size() == 0) {
            stop();
        } else {
            int position = getCurrentIndex();
            // Removing another song only shifts the saved index. Dropping index 1 while index 3 is
            // current saves 2, so the same song stays current and playback is untouched.
            if (!music.equals(curMusic)) {
                if (index < curIndex) {
                    setCurrentIndex(curIndex - 1);
                }
                return;
            }

            // When the current song is removed during play or pause, the index steps back one and
            // playNext moves forward again. Removing current index 2 of five saves 1, then
            // playAt(2) plays what was index 3.
            if (isPlaying() || isPaused()) {
                if (musicList.size() == 0) {
                    stop();
                } else {
                    setCurrentIndex(position - 1);
                    playNext();
                }
            }
        }
    }

    /**
     * prepareEngine runs first so the null check sees a fresh engine. Out-of-range indexes wrap:
     * -1 picks the last song, and any index at or past the end picks the first, so 5 in a
     * five-song list plays index 0.
     */
    public void playAt(int index) {
        if (!this.looping) {
            return;
        }
        prepareEngine();
        if (engine == null
                || musicList == null
                || musicList.size() == 0) {
            return;
        }
        Logger.debug("XX", "播放歌曲:play");
        if (index < 0) {
            index = musicList.size() - 1;
        } else if (index >= musicList.size()) {
            index = 0;
        }

        setCurrentIndex(index);
        startPlayer();
    }

    /**
     * 播放淫笑声
     */
    public void playAudioFile(String filePath) {
        if (!this.looping) {
            return;
        }


        // Mixes the file in outside the playlist, with loopback and replace both true and one
        // cycle. The state, saved index and listeners stay as they are.
        prepareEngine();

        if (engine != null) {
            Logger.debug("XX", "播放淫笑:" + filePath);
            engine.startAudioMixing(filePath, true, true, 1);
        }
    }

    /**
     * Plays the song at the saved index, creating the handler first if needed. A song whose local
     * file is gone is dropped from the in-memory list only, not the DAO, and the next song is
     * tried. This repeats until a playable song is found, the list empties or looping is off.
     */
    public void startPlayer() {
        if (handler == null) {
            initialize();
        }
        if (musicList == null
                || musicList.size() == 0) {
            return;
        }
        int pos = getCurrentIndex();
        Music music = musicList.get(pos);
        if (!isLocalFileAvailable(music)) {
            musicList.remove(music);
            if (musicList.size() > 0) {
                playNext();
            }
            return;
        }

        Logger.debug("XX", "播放歌曲:startPlayer");
        handler.post(progressTask);

        // A one-song list repeats without end (cycle -1). Otherwise each song plays once, and
        // PlaybackProgressTask moves on near its end.
        engine.startAudioMixing(music.getFile_local_url(),
                false,
                false,
                musicList.size() == 1 ? -1 : 1);
        if (music.getDuration() == 0) {
            music.setDuration(getDuration());
            MusicDao.getInstance().insert(music);
        }
        state = STATE_PLAYING;
        for (MusicPlaybackListener listener : listeners) {
            listener.onMusicChanged(music);
            listener.onPlayStarted();
        }
    }

    public void playNext() {
        playAt(getCurrentIndex() + 1);
    }

    public void addListener(MusicPlaybackListener listener) {
        if (listeners == null) {
            initialize();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MusicPlaybackListener listener) {
        if (listeners != null && listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Listeners hear of the stop even while idle; the engine and state are touched only once play
     * has begun.
     */
    public void stop() {
        if (listeners != null) {
            for (MusicPlaybackListener listener : listeners) {
                listener.onPlayStopped();
            }
        }
        if (isIdle()) {
            return;
        }
        if (null != engine) {
            engine.stopAudioMixing();
        }
        state = STATE_STOPPED;

    }

    /**
     * The engine pauses whenever one exists, but the state change, the removal of pending ticks
     * and the listener calls need the handler that initialize creates.
     */
    public void pause() {

        if (null != engine) {
            engine.pauseAudioMixing();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            state = STATE_PAUSED;
            for (MusicPlaybackListener listener : listeners) {
                listener.onPlayPaused();

            }
        }
    }

    public void resume() {

        if (this.looping && null != engine) {
            engine.resumeAudioMixing();

            handler.post(progressTask);

            for (MusicPlaybackListener listener : listeners) {
                listener.onPlayStarted();

            }
            state = STATE_PLAYING;
        }
    }

    public void seekTo(int position) {
        if (isPlaying() || isPaused()) {
            for (MusicPlaybackListener listener : listeners) {
                listener.onPositionUpdated(position);
            }
        }
        engine.setAudioMixingPosition(position);
    }

    /**
     * Chooses by state: playing pauses, paused resumes, stopped restarts the saved song, and any
     * other state goes through playAt so an engine is fetched first.
     */
    public void togglePlayPause() {
        Logger.debug("XX", "播放歌曲:playPause");
        if (isPlaying()) {
            pause();
        } else if (isPaused()) {
            resume();
        } else if (isStopped()) {
            startPlayer();
        } else {
            playAt(getCurrentIndex());
        }
    }

    public long getPosition() {
        if (null != engine && (isPlaying() || isPaused())) {
            return engine.getAudioMixingCurrentPosition();
        } else {
            return 0;
        }
    }

    public long getDuration() {
        return engine.getAudioMixingDuration();
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARED;
    }

    public boolean isStopped() {
        return state == STATE_STOPPED;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public Music getCurrentMusic() {
        if (musicList == null || musicList.isEmpty()) {
            return null;
        }
        int pos = getCurrentIndex();
        return musicList.get(pos);
    }

    public void clearMusicList() {
        if (musicList != null) {
            musicList.clear();
        }
    }

    /**
     * Any saved value outside the list becomes 0 and is written back, so an empty list always
     * yields 0; for example, 7 with five songs returns 0.
     */
    public int getCurrentIndex() {
        int position = PreferenceUtil.getInstance().getInt("play_position");
        if (position < 0 || position >= musicList.size()) {
            position = 0;
            setCurrentIndex(position);
        }
        return position;
    }

    private void setCurrentIndex(int index) {
        PreferenceUtil.getInstance().putInt("play_position", index);
    }

    /**
     * Copies into the existing list object rather than replacing it; MusicDao is not updated.
     */
    public void setMusicList(List<Music> list) {
        musicList.clear();
        musicList.addAll(list);
    }

    public void prepareEngine() {
        this.engine = initEngine();
    }


    public int getVolume() {

        int level = PreferenceUtil.getInstance().getInt("music_volume");
        if (level <= 0) {
            return 100;
        }
        return level;
    }

    /**
     * A volume of 0 is raised to 1. The engine gets the value scaled by 0.5 when
     * BaseAppContext.X86 is set and by 0.3 otherwise, truncated: 100 gives 50 or 30, and 1 gives 0
     * either way. The unscaled value is what gets saved.
     */
    public void setVolume(int volume) {
        if (volume == 0) {
            volume = 1;
        }
        if (BaseAppContext.X86) {
            engine.adjustAudioMixingVolume((int) (volume * 0.5D));
        } else {
            engine.adjustAudioMixingVolume((int) (volume * 0.3D));
        }

        PreferenceUtil.getInstance().putInt("music_volume", volume);
    }

    private boolean isLocalFileAvailable(Music music) {
        return music != null
                && music.getFile_local_url() != null
                && new File(music.getFile_local_url()).exists();
    }

    /**
     * Scans the whole list, so it returns the last equal index, or -1 if there is none.
     */
    public int indexOfMusic(Music music) {
        int index = -1;
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).equals(music)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Stops, then removes the pending progress tick; initialize must have created the handler.
     */
    public void release() {
        this.stop();
        handler.removeCallbacks(progressTask);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }
}
