/*
 * Music bar for the chat room that mirrors the shared MusicPlayer singleton. bindPlayer registers
 * it as a playback listener. Playback callbacks then update the seek bar, the times, the track
 * name and the play button, while taps and seek-bar releases are sent back to the player. The
 * constructor also registers a local broadcast receiver for "action.user.role.change", which
 * enables or disables the play button and looping by role state and forwards some states to the
 * MusicPanelView. Expected order: construct, then bindPlayer, then release when done, which
 * removes both registrations.
 */
package com.app.chatRoom.medal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.chatRoom.view.MusicPanelView;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.form.UserRoleForm;
import com.app.model.protocol.bean.Music;
import com.app.util.ScreenUtils;
import com.app.utils.TimeFormatter;
import com.io.agoralib.MusicPlaybackListener;
import com.io.agoralib.MusicPlayer;

import com.app.utils.CommonUtils;
public class MusicPlayerBar implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MusicPlaybackListener {

    /**
     * The root view; hidden when no music is current or playback stops, and shown again by
     * onMusicChanged.
     */
    private View container;

    private View musicPlayView;
    private SeekBar playSeekBar;
    private ImageView nextButton;
    private ImageView playButton;
    private TextView musicNameText;
    private TextView playTimeText;
    private TextView totalTimeText;
    private TextView reportText;

    private Context context;
    private LocalBroadcastManager broadcastManager;
    private RoleChangeReceiver roleReceiver;
    private PopupWindow volumePopup;
    private SeekBar volumeSeekBar;
    private View volumeView;
    private ImageView volumeButton;
    /**
     * Optional; every use is null-checked.
     */
    private MusicPanelView listener;

    public MusicPlayerBar(Context context, View rootView) {
        this.context = context;
        // The context must be assigned before this call, because bindViews builds the volume popup
        // from it.
        bindViews(rootView);
        this.container = rootView;
        broadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.user.role.change");
        roleReceiver = new RoleChangeReceiver();
        // Stays registered until release(); until then the broadcast manager keeps a reference to
        // this bar through the inner receiver.
        broadcastManager.registerReceiver(roleReceiver, filter);
    }

    private void bindViews(View rootView) {
        musicPlayView = rootView.findViewById(R.id.view_music_play);
        playSeekBar = (SeekBar) rootView.findViewById(R.id.sb_play_bar);
        nextButton = (ImageView) rootView.findViewById(R.id.iv_play_bar_next);
        playButton = (ImageView) rootView.findViewById(R.id.iv_play_bar_play);
        musicNameText = (TextView) rootView.findViewById(R.id.tv_music_name);
        playTimeText = (TextView) rootView.findViewById(R.id.tv_music_play_time);
        totalTimeText = (TextView) rootView.findViewById(R.id.tv_music_total_time);
        reportText = (TextView) rootView.findViewById(R.id.tv_music_report);
        volumeButton = (ImageView) rootView.findViewById(R.id.img_volume);
        initVolumePopup();
        bindListeners();
    }

    /**
     * 绑定播放器和UI
     */
    public void bindPlayer() {
        // 绑定播放器
        MusicPlayer.getInstance().prepareEngine();
        // Looping is on by default; role broadcasts can switch it off or back on.
        MusicPlayer.getInstance().setLooping(true);
        MusicPlayer.getInstance().addListener(this);
        // If a track is already current, the UI is synced at once, which also shows the bar;
        // otherwise the bar stays hidden until onMusicChanged.
        if (MusicPlayer.getInstance().getCurrentMusic() != null) {
            onMusicChanged(MusicPlayer.getInstance().getCurrentMusic());
        } else {
            container.setVisibility(View.GONE);
        }
    }

    public void show(){
        if(container.getVisibility()!=View.VISIBLE){
            container.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        reportText.setOnClickListener(this);
        // The same listener serves both seek bars; each callback tells them apart by identity.
        volumeSeekBar.setOnSeekBarChangeListener(this);
        playSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_play_bar_play) {
            MusicPlayer.getInstance().togglePlayPause();
        } else if (vid == R.id.iv_play_bar_next) {
            MusicPlayer.getInstance().playNext();
        } else if (vid == R.id.img_volume) {
            toggleVolumePopup();
        } else if (vid == R.id.tv_music_report) {
            // Opens the complaints page with the current music's id in the query, so a current
            // music must exist when the report text is tapped.
            ControllerHub2.getController().getEventHandler().openWebView("/m/complaints?music_id="+ MusicPlayer.getInstance().getCurrentMusic().getId(), true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for both user drags and programmatic updates from onPositionUpdated, so the
        // played-time text follows both; changes to the volume bar are ignored here.
        if (seekBar == playSeekBar) {
            playTimeText.setText(TimeFormatter.formatDuration(seekBar.getProgress()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seek and volume are applied only when the finger lifts, not continuously while dragging.
        if (seekBar == playSeekBar) {
            MusicPlayer.getInstance().seekTo(seekBar.getProgress());
        } else if (seekBar == volumeSeekBar) {
            MusicPlayer.getInstance().setVolume(seekBar.getProgress());
        }
    }


    @Override
    public void onMusicChanged(Music music) {
        // The seek bar's scale uses the player's duration and position units directly; both are
        // cast to int.
        playSeekBar.setMax((int) music.getDuration());
        playSeekBar.setProgress((int) MusicPlayer.getInstance().getPosition());
        musicNameText.setText(music.getName());
        playTimeText.setText(TimeFormatter.formatDuration(MusicPlayer.getInstance().getPosition()));
        totalTimeText.setText(TimeFormatter.formatDuration(music.getDuration()));
        // The selected state of the play button stands for "playing"; the start and pause
        // callbacks keep it in step.
        if (MusicPlayer.getInstance().isPlaying()) {
            playButton.setSelected(true);
        } else {
            playButton.setSelected(false);
        }
        if(listener!=null) {
            listener.playMusic(music);
        }
        show();
    }

    @Override
    public void onPlayStopped() {
        // A stop hides the whole bar, not only the controls.
        container.setVisibility(View.GONE);
    }

    @Override
    public void onPlayStarted() {
        playButton.setSelected(true);
        if(listener!=null) {
            listener.play();
        }
    }

    @Override
    public void onPlayPaused() {
        playButton.setSelected(false);
        if(listener!=null) {
            listener.stop();
        }
    }

    @Override
    public void onPositionUpdated(int position) {
        // Setting the progress fires onProgressChanged, which refreshes the played-time text.
        playSeekBar.setProgress(position);
    }


    private void toggleVolumePopup() {
        // A second tap on the volume button closes an open popup instead of reopening it.
        if (volumePopup != null && volumePopup.isShowing()) {
            volumePopup.dismiss();
        } else {
            if (volumePopup == null) {
                initVolumePopup();
            }
            // Seeded from the player's current volume each time it opens, so the slider matches
            // volume changes made elsewhere.
            if (volumeSeekBar != null)
                volumeSeekBar.setProgress(MusicPlayer.getInstance().getVolume());

            // showAtLocation takes musicPlayView only for its window; the popup sits at the bottom
            // of that window, raised by 100dp.
            volumePopup.showAtLocation(musicPlayView, Gravity.BOTTOM, 0, (int) CommonUtils.dpToPx(context, 100));
        }
    }

    private void initVolumePopup() {
        volumeView = View.inflate(context, R.layout.pop_music_volume, null);
        volumeSeekBar = (SeekBar) volumeView.findViewById(R.id.seek_volume);
        volumePopup = new PopupWindow(volumeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        volumePopup.setFocusable(true);
        volumePopup.setTouchable(true);
        // A transparent, non-null background, set together with outside-touchable so taps outside
        // can dismiss the popup.
        volumePopup.setBackgroundDrawable(new ColorDrawable(0));
        volumePopup.setOutsideTouchable(true);
        volumePopup.setAnimationStyle(R.style.animation_camera_pop_menu);
    }

    public void setListener(MusicPanelView listener) {
        this.listener = listener;
    }

     /**
      * Non-static inner class, so it can reach playButton and listener on the bar that registered
      * it.
      */
     class RoleChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action))
                return;
            if (action.equals("action.user.role.change")) {
                // The "param" extra must be a non-null UserRoleForm, otherwise the cast or
                // getRolestate fails.
                UserRoleForm  form = (UserRoleForm) intent.getSerializableExtra("param");
                // Closing music power, leaving the room, leaving the seat, muting the mic and
                // closing the seat disable the play button and looping; opening music power and
                // opening the mic re-enable both. Only the two music-power states and leaving the
                // room send a message to the listener.
                if(form.getRolestate()== UserRoleForm.STATE_CLOSE_MUSIC_POWER){
                    playButton.setClickable(false);
                    MusicPlayer.getInstance().setLooping(false);
                    forwardEvent(R.string.String_user_music_power_close);
                }else if (form.getRolestate() == UserRoleForm.STATE_OPEN_MUSIC_POWER){
                    playButton.setClickable(true);
                    MusicPlayer.getInstance().setLooping(true);
                    forwardEvent(R.string.String_user_music_power_open);
                }else if(form.getRolestate()== UserRoleForm.STATE_LEAVE_ROOM){
                    playButton.setClickable(false);
                    forwardEvent(R.string.String_user_leaveroom_exit);
                    MusicPlayer.getInstance().setLooping(false);
                }else if(form.getRolestate()== UserRoleForm.STATE_LEAVE_SEAT){
                    playButton.setClickable(false);
                    MusicPlayer.getInstance().setLooping(false);
                }else if(form.getRolestate()== UserRoleForm.STATE_MUTE_MIC){
                    playButton.setClickable(false);
                    MusicPlayer.getInstance().setLooping(false);
                }else if(form.getRolestate()==UserRoleForm.STATE_OPEN_MIC){
                    playButton.setClickable(true);
                    MusicPlayer.getInstance().setLooping(true);
                }else if(form.getRolestate()==UserRoleForm.STATE_SEAT_CLOSE){
                    playButton.setClickable(false);
                    MusicPlayer.getInstance().setLooping(false);
                }
            }
        }
    }

    /**
     * Passes a string resource id to the listener's setVolume; does nothing without a listener.
     */
    private void forwardEvent(int resId) {
        if (listener != null) {
            listener.setVolume(resId);
        }
    }
    /**
     * After this call the bar receives no more player callbacks or role broadcasts.
     */
    public void release() {
        MusicPlayer.getInstance().removeListener(this);
        broadcastManager.unregisterReceiver(roleReceiver);
        roleReceiver = null;
    }
}
