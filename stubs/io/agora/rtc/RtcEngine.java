// Stand-in for Agora RTC SDK 2.x io.agora.rtc.RtcEngine: channel state and callbacks in process, music mixing on android.media.MediaPlayer; no voice stream.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_READY = -3;
    private static final int AUDIO_ROUTE_SPEAKERPHONE = 3;
    private static final int AUDIO_ROUTE_EARPIECE = 1;
    private static RtcEngine instance;
    private static int nextUid = 1;

    private final String appId;
    private final List<IRtcEngineEventHandler> handlers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String channel;
    private long joinedAt;
    private int clientRole = 2;
    private boolean speakerphoneDefault;
    private int recordingVolume = 100;
    private int volumeInterval;
    private boolean destroyed;
    private MediaPlayer mixer;
    private int mixingVolume = 100;
    private Runnable volumeTask;

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId is empty");
        }
        if (instance != null && !appId.equals(instance.appId)) {
            destroy();
        }
        if (instance == null) {
            instance = new RtcEngine(appId, handler);
        } else if (handler != null) {
            instance.handlers.clear();
            instance.handlers.add(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopAudioMixing();
            instance.stopVolumeIndication();
            instance.destroyed = true;
            instance.handlers.clear();
            instance = null;
        }
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    private interface Event {
        void deliver(IRtcEngineEventHandler handler);
    }

    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                for (IRtcEngineEventHandler handler : new ArrayList<>(handlers)) {
                    event.deliver(handler);
                }
            }
        });
    }

    /**
     * This only refuses while in a channel and never stores the profile, so it changes nothing in
     * this stub, while the SDK switches between communication and live broadcasting.
     */
    public int setChannelProfile(int profile) {
        if (channel != null) {
            return ERR_NOT_READY;
        }
        return 0;
    }

    public int setClientRole(final int role) {
        if (role != 1 && role != 2) {
            return ERR_INVALID_ARGUMENT;
        }
        final int oldRole = clientRole;
        clientRole = role;
        if (channel != null && oldRole != role) {
            post(new Event() {
                @Override
                public void deliver(IRtcEngineEventHandler handler) {
                    handler.onClientRoleChanged(oldRole, role);
                }
            });
        }
        return 0;
    }

    /**
     * The token and optionalInfo are ignored and no server is contacted. A uid of 0 takes the next
     * value of an in-process counter that starts at 1, not one assigned by the SDK, and success is
     * posted straight away.
     */
    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            leaveChannel();
        }
        final long requestedAt = SystemClock.elapsedRealtime();
        channel = channelName;
        final int joinedUid = optionalUid != 0 ? optionalUid : nextUid++;
        post(new Event() {
            @Override
            public void deliver(IRtcEngineEventHandler handler) {
                handler.onJoinChannelSuccess(channelName, joinedUid, (int) (SystemClock.elapsedRealtime() - requestedAt));
            }
        });
        joinedAt = requestedAt;
        final int route = speakerphoneDefault ? AUDIO_ROUTE_SPEAKERPHONE : AUDIO_ROUTE_EARPIECE;
        post(new Event() {
            @Override
            public void deliver(IRtcEngineEventHandler handler) {
                handler.onAudioRouteChanged(route);
            }
        });
        startVolumeIndication();
        return 0;
    }

    /**
     * The leave is reported whether or not a channel was joined, with the seconds spent in it.
     */
    public int leaveChannel() {
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        if (channel != null) {
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        }
        channel = null;
        stopVolumeIndication();
        post(new Event() {
            @Override
            public void deliver(IRtcEngineEventHandler handler) {
                handler.onLeaveChannel(stats);
            }
        });
        return 0;
    }

    /**
     * This method and the setters below it, through setLogFilter, only return 0 and keep nothing,
     * apart from the empty-string check in setParameters, while the SDK applies each setting to
     * the engine.
     */
    public int enableAudio() {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setParameters(String parameters) {
        if (TextUtils.isEmpty(parameters)) {
            return ERR_INVALID_ARGUMENT;
        }
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setLogFilter(int filter) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        speakerphoneDefault = defaultToSpeaker;
        return 0;
    }

    /**
     * Both mute calls ignore their arguments, since no remote audio is played in this stub.
     */
    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int remoteUid, boolean muted) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_ARGUMENT;
        }
        recordingVolume = volume;
        return 0;
    }

    /**
     * The range is checked but the value is not kept, so playback volume never changes here,
     * unlike the SDK.
     */
    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_ARGUMENT;
        }
        return 0;
    }

    /**
     * Reports every interval while in a channel. No voice stream is captured, so the local speaker (uid 0, sent only
     * as a broadcaster with recording on) is measured at volume 0.
     */
    public int enableAudioVolumeIndication(int interval, int smooth) {
        // The smooth argument is ignored.
        volumeInterval = interval;
        stopVolumeIndication();
        startVolumeIndication();
        return 0;
    }

    private void startVolumeIndication() {
        if (volumeInterval <= 0 || channel == null || volumeTask != null) {
            return;
        }
        volumeTask = new Runnable() {
            @Override
            public void run() {
                if (destroyed || channel == null || volumeTask != this) {
                    return;
                }
                final List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>();
                if (clientRole == 1 && recordingVolume > 0) {
                    speakers.add(new IRtcEngineEventHandler.AudioVolumeInfo(0, 0));
                }
                int total = 0;
                for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                    total = Math.max(total, info.volume);
                }
                final int totalVolume = total;
                for (IRtcEngineEventHandler handler : new ArrayList<>(handlers)) {
                    handler.onAudioVolumeIndication(speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), totalVolume);
                }
                mainHandler.postDelayed(this, volumeInterval);
            }
        };
        mainHandler.postDelayed(volumeTask, volumeInterval);
    }

    private void stopVolumeIndication() {
        if (volumeTask != null) {
            mainHandler.removeCallbacks(volumeTask);
            volumeTask = null;
        }
    }

    /**
     * Plays the file with the platform MediaPlayer; cycle -1 loops. Returns a negative code when the file cannot be
     * played.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        // loopback and replace are ignored, and any cycle of 0 or more plays the file once, where
        // the SDK plays it cycle times. The music is only heard on the device and never reaches a
        // channel.
        stopAudioMixing();
        if (TextUtils.isEmpty(filePath)) {
            return ERR_INVALID_ARGUMENT;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.setLooping(cycle < 0);
            player.prepare();
            player.setVolume(mixingVolume / 100f, mixingVolume / 100f);
            player.start();
        } catch (Exception e) {
            player.release();
            return ERR_INVALID_ARGUMENT;
        }
        mixer = player;
        return 0;
    }

    public int stopAudioMixing() {
        if (mixer != null) {
            mixer.release();
            mixer = null;
        }
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixer == null) {
            return ERR_NOT_READY;
        }
        mixer.pause();
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixer == null) {
            return ERR_NOT_READY;
        }
        mixer.start();
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingVolume = volume;
        if (mixer != null) {
            mixer.setVolume(volume / 100f, volume / 100f);
        }
        return 0;
    }

    public int getAudioMixingDuration() {
        return mixer == null ? ERR_NOT_READY : mixer.getDuration();
    }

    public int getAudioMixingCurrentPosition() {
        return mixer == null ? ERR_NOT_READY : mixer.getCurrentPosition();
    }

    public int setAudioMixingPosition(int pos) {
        if (mixer == null) {
            return ERR_NOT_READY;
        }
        mixer.seekTo(pos);
        return 0;
    }
}
