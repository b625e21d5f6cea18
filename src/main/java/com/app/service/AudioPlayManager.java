/*
 * Wraps one shared Android MediaPlayer to play a network URL, a queue of URLs, or a local file
 * path, and reports start, error and completion events to registered listeners. Network URLs are
 * prepared asynchronously in playNewUrl, and playback starts only when onPrepared fires, which
 * sets isPlaying and notifies listeners. Local files are prepared and started synchronously in
 * playLocal. The isPlaying and isPaused flags, audioUrl and the urls queue are state shared by
 * play, stopPlay and the callbacks. When a track completes, onCompletion takes the next URL off
 * the front of the queue, so a list plays in order.
 */
package com.app.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.app.activity.YWBaseActivity;
import com.app.model.RuntimeData;
import com.app.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 音频播放管理类
 */
public class AudioPlayManager implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    /** android背景音频播放 */
    private MediaPlayer mMediaPlayer;

    /** 上下文 */
    private Context context;

    private final String TAG = "XX";

    /** 播放过的音频链接 */
    private String audioUrl = "";

    /**
     * Created by the first instance(...) call and returned by every later one; a Context passed on
     * later calls is ignored.
     */
    private static AudioPlayManager _instance = null;

    /** 是否正在播放 */
    private boolean isPlaying = false;

    /** 是否为暂停状态 */
    private boolean isPaused = false;

    /** 当前活动 */
    private YWBaseActivity currentActivity = null;

    /**
     * Private so callers go through instance(); the listener set and a configured player exist
     * before any play call.
     */
    private AudioPlayManager(Context context) {
        this.context = context;
        linsteners = new HashSet<AudioLinstener>();
        initMediaPlayer();
    }

    public static AudioPlayManager instance(Context context) {
        if (null == _instance) {
            _instance = new AudioPlayManager(context);
        }
        return _instance;
    }

    /**
     * Uses the application context held by RuntimeData when the caller has none; once _instance
     * exists it is returned without touching RuntimeData.
     */
    public static AudioPlayManager instance() {
        if (null == _instance) {
            _instance = instance(RuntimeData.getInstance().getContext().getApplicationContext());
        }
        return _instance;
    }

    // ==================================监听器====================================

    /** 音频播放监听器 */
    public interface AudioLinstener {
        /**
         * 开始播放，传入当前播放的路径
         * 
         * @param audio
         */
        void onStartPlay(String audio);

        /**
         * 播放错误
         * 
         * @param error
         */
        void onError(int error);

        /**
         * 播放完成
         */
        void onCompletion();
    }

    /** 音频监听器集合 */
    private Set<AudioLinstener> linsteners = null;

    /**
     * A listener already in the set is removed and re-added, which leaves the set unchanged; the
     * set holds each listener once, so each callback reaches it once.
     */
    public void regLinstener(AudioLinstener linstener) {
        if (null == linsteners) {
            linsteners = new HashSet<AudioPlayManager.AudioLinstener>();
        }
        if (!linsteners.contains(linstener)) {
            linsteners.add(linstener);
        } else {
            linsteners.remove(linstener);
            linsteners.add(linstener);
        }
    }

    /**
     * Null or unregistered listeners are ignored.
     */
    public void unRegLinstener(AudioLinstener linstener) {
        if (null != linsteners && null != linstener && linsteners.contains(linstener)) {
            linsteners.remove(linstener);
        }
    }

    // =========================================================================

    /** 初始化音频播放器 */
    public void initMediaPlayer() {
        // All four callbacks point at this manager, so onPrepared, onError and onCompletion drive
        // the isPlaying and isPaused flags; play, playNewUrl and playLocal call this again
        // whenever release has cleared the player.
        mMediaPlayer = new MediaPlayer(); // 创建一个新的MediaPlayer
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnCompletionListener(this);
    }

    /** 播放的链接列表 */
    private List<String> urls = new ArrayList<String>();

    /**
     * Returns the live queue, so a caller's changes alter what onCompletion plays next.
     */
    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    /**
     * 获取播放的链接
     * 
     * @return
     */
    public String getPlayUrl() {
        return this.audioUrl;
    }

    /**
     * 获取当前播放进度
     * 
     * @return - 如果返回-1，则播放完成，或未播放
     */
    public int getCurrentPosition() {
        // Gives -1 when there is no player or the player throws while reporting its position.
        int result = -1;
        if (null != mMediaPlayer) {
            try {
                result = mMediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                Logger.error(TAG, "AudioPlayManager:MediaPlayer:getCurrentPosition:" + e.toString());
            }
        }
        return result;
    }

    /**
     * 获取音频总时长
     * 
     * @return - 如果返回-1，则未播放
     */
    public int getDuration() {
        int result = -1;
        // Read only while isPlaying is set, which pause leaves on; before onPrepared or after
        // completion this gives -1.
        if (null != mMediaPlayer && isPlaying) {
            try {
                result = mMediaPlayer.getDuration();
            } catch (Exception e) {
                Logger.error(TAG, "AudioPlayManager:MediaPlayer:getDuration:" + e.toString());
            }
        }
        return result;
    }

    /**
     * 播放指定链接列表
     * 
     * @param urls
     */
    public void play(List<String> urls) {
        // The given list becomes the queue and its first element is removed and played, so the
        // caller's list is modified: for [a, b, c], a plays and urls holds [b, c].
        if (null != urls && urls.size() > 0) {
            this.urls = urls;
            play(urls.remove(0));
        }
    }

    /**
     * 播放指定链接
     * 
     * @param audioUrl
     */
    public void play(String audioUrl) {

        if (!TextUtils.isEmpty(audioUrl)) {
            if (null == mMediaPlayer) {
                initMediaPlayer();
            }
            // The same URL while playing or paused resumes from the current position; any other
            // URL stops the current track and prepares the new one.
            if (audioUrl.equals(this.audioUrl) && (isPlaying || isPaused)) {
                resume();
            } else {
                playNewUrl(audioUrl);
            }
            // Recorded so onPrepared reports this URL to listeners and a repeat call with it is
            // recognised as a resume.
            this.audioUrl = audioUrl;
        }
    }

    /**
     * 停止整个播放
     * 
     */
    public void stop() {
        // Clearing the queue stops onCompletion from advancing, and clearing audioUrl makes the
        // next play of the same URL reload it instead of resuming.
        urls.clear();
        audioUrl = "";
        stopPlay();
    }

    /**
     * 播放新的音乐
     * 
     * @param url
     */
    public void playNewUrl(String url) {
        if (null == mMediaPlayer) {
            initMediaPlayer();
        }
        try {
            // stopPlay resets the player to the idle state, which MediaPlayer requires before
            // setDataSource.
            stopPlay();
            mMediaPlayer.setDataSource(context, Uri.parse(url)); // 设置数据源
            // Returns at once; start and the onStartPlay notification happen later in onPrepared.
            mMediaPlayer.prepareAsync(); // 异步准备
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "AudioPlayManager:MediaPlayer IllegalArgumentException:" + e.toString());
            return;
        } catch (IllegalStateException e) {
            // Only this failure is reported to listeners, with code 1; the other exceptions are
            // logged alone.
            Logger.error(TAG, "AudioPlayManager:MediaPlayer IllegalStateException:" + e.toString());
            if (null != linsteners) {
                for (AudioLinstener l : linsteners) {
                    l.onError(1);
                }
            }
            return;
        } catch (IOException e) {
            Logger.error(TAG, "AudioPlayManager:MediaPlayer IOException:" + e.toString());
            return;
        } finally {
            // Runs on success and on every failure path, so the URL is logged either way.
            Logger.debug(TAG, "AudioPlayManager:mediaPlayer:播放音乐:" + url);
        }
    }

    /**
     * 重启播放
     */
    public void resume() {
        if (null != mMediaPlayer) {
            try {
                mMediaPlayer.start();
            } catch (Exception e) {
                Logger.error(TAG, "AudioPlayManager:MediaPlayer resume:" + e.toString());
            }
            // Cleared even when start throws.
            isPaused = false;
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (null != mMediaPlayer) {
            // isPlaying stays set, so getDuration keeps working and play with the same URL
            // resumes.
            mMediaPlayer.pause();
            isPaused = true;
        }
    }

    /**
     * 释放播放对象。
     */
    public void release() {
        // After this the player is null; the play methods rebuild it, while getLocalDuration then
        // returns -1.
        if (null != mMediaPlayer) {
            stopPlay();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 获取语音时长
     * 
     * @param path
     */
    public int getLocalDuration(String path) {
        // Reuses the shared player for a synchronous prepare, so calling this ends whatever was
        // playing; the player is reset again before returning. The duration is in milliseconds,
        // and an IOException is only logged.
        stopPlay();
        try {
            if (null == mMediaPlayer) {
                return -1;
            }
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            Logger.error(TAG, "AudioPlayManager:getLocalDuration:" + e.toString());
        }
        int result = mMediaPlayer.getDuration();
        stopPlay();
        return result;
    }

    /**
     * Synchronous prepare blocks the calling thread; any exception is logged and reported to
     * listeners with code 2.
     */
    public void playLocal(String path) {
        if (null == mMediaPlayer) {
            initMediaPlayer();
        }
        try {
            stopPlay();
            // Cleared so a later play of the previous network URL reloads it instead of resuming
            // this file.
            audioUrl = "";
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            isPlaying = true;
            isPaused = false;
        } catch (Exception e) {
            Logger.error(TAG, "AudioPlayManager:playLocal:" + e.toString());
            if (null != linsteners) {
                for (AudioLinstener l : linsteners) {
                    l.onError(2);
                }
            }
        }
    }

    /**
     * 停止播放，重置播放器
     */
    private void stopPlay() {
        // The flags are cleared first, so the following check depends only on the player's own
        // isPlaying, and a later onCompletion will not notify listeners.
        if (null != mMediaPlayer) {
            isPlaying = false;
            isPaused = false;
            if (mMediaPlayer.isPlaying() || isPlaying) {
                mMediaPlayer.stop();
            }
            // Returns the player to idle so a new data source can be set.
            mMediaPlayer.reset();
        }
    }

    /**
     * 移动到指定位置
     * 
     * @param position
     */
    public void seekTo(int position) {

        if (null != mMediaPlayer) {
            try {
                // Position is in milliseconds; a player in the wrong state throws, which is only
                // logged.
                mMediaPlayer.seekTo(position);
            } catch (Exception e) {
                Logger.error(TAG, "AudioPlayManager:seekTo:" + e.toString());
            }
        }
    }

    /**
     * 获取是否正在播放
     */
    public boolean isPlaying() {
        return this.isPlaying;
    }

    /**
     * 获取是否已暂停
     * 
     * @return
     */
    public boolean isPaused() {
        return this.isPaused;
    }

    /*
     * 通过onPrepared播放
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        // Fired for prepareAsync in playNewUrl: starts playback, notifies listeners with audioUrl,
        // and hides the progress indicator of currentActivity when one is set.
        isPlaying = true;
        isPaused = false;
        player.start();
        if (null != linsteners) {
            for (AudioLinstener l : linsteners) {
                l.onStartPlay(audioUrl);
            }
        }
        if (null != currentActivity) {
            currentActivity.hideProgress();
        }
        Logger.debug(TAG, "mediaPlayer:onPrepared");
        Logger.debug(TAG, "mediaPlayer总时长:" + player.getDuration());
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        Logger.debug("xyz", percent + "% buffer");
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // Known error codes are turned into names for the log; others stay as their number.
        String whatMsg = "" + what;
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_IO:
                whatMsg = "MEDIA_ERROR_IO";
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                whatMsg = "MEDIA_ERROR_MALFORMED";
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                whatMsg = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                whatMsg = "MEDIA_ERROR_SERVER_DIED";
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                whatMsg = "MEDIA_ERROR_TIMED_OUT";
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                whatMsg = "MEDIA_ERROR_UNKNOWN";
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                whatMsg = "MEDIA_ERROR_UNSUPPORTED";
                break;
        }
        String extraMsg = "" + extra;
        switch (extra) {
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                extraMsg = "MEDIA_INFO_BAD_INTERLEAVING";
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                extraMsg = "MEDIA_INFO_METADATA_UPDATE";
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                extraMsg = "MEDIA_INFO_BUFFERING_END";
                break;
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                extraMsg = "MEDIA_INFO_METADATA_UPDATE";
                break;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                extraMsg = "MEDIA_INFO_NOT_SEEKABLE";
                break;
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
                extraMsg = "MEDIA_INFO_UNKNOWN";
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                extraMsg = "MEDIA_INFO_VIDEO_RENDERING_START";
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                extraMsg = "MEDIA_INFO_VIDEO_TRACK_LAGGING";
                break;
        }
        Logger.warn(TAG, "AudioPlayManager:MediaPlayer错误:" + whatMsg + "," + extraMsg);

        // Listeners always get code 3 here.
        if (null != linsteners) {
            for (AudioLinstener l : linsteners) {
                l.onError(3);
            }
        }
        // Returning false tells MediaPlayer the error was not handled, so it also calls
        // onCompletion, which advances the queue if isPlaying was set.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only completions while isPlaying count, so a stopped or reset player does not notify
        // listeners or advance the queue.
        if (isPlaying) {
            if (null != linsteners) {
                for (AudioLinstener l : linsteners) {
                    l.onCompletion();
                }
            }
            if (urls.size() > 0) {
                play(urls.remove(0));
            }
            // play has already gone through stopPlay, which cleared the flag; with an empty queue
            // this leaves the manager idle.
            isPlaying = false;
        }
    }

}
