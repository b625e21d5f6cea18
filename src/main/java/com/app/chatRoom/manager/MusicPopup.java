/*
 * Shows a floating music control window over the chat room, with a collapsed disc view and an
 * expanded play panel that slide in and out. The constructor inflates the layout, seeds the volume
 * bar from the shared player and routes the control clicks to onClick. onClick drives the player
 * singleton, animates the panel swap and opens the music library. The animation listener reads
 * showingRotating, which onClick sets, to finish each swap, and showAtAnchor resets the window to
 * the collapsed view before showing it.
 */
package com.app.chatRoom.manager;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.chatRoom.MusicLibraryActivity;
import com.app.chatroomwidget.R;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.Music;
import com.app.views.MusicCycleView;
import com.io.agoralib.AgoraHelper;
import com.io.agoralib.MusicPlayer;

public class MusicPopup extends PopupWindow implements View.OnClickListener {
	
	private ImageView playIcon;
	
	private Context context = null;
	
	private Music music = null;
	
	private ImageView cycleIcon;
	//点击小图标后的显示的正常布局
	View rotatingLayout;
	
	TextView nameText;
	/**
	 * 圆形的播放layout
	 */
	View playLayout;
	private SeekBar progressBar;
	
	/**
	 * 旋转内容
	 */
	MusicCycleView discView ;
	
	/**
	 * Set true when the expanded panel slides in and false when it slides out; the animation
	 * listener reads it when the animation ends.
	 */
	boolean showingRotating = true;
	
	private View anchorView = null;
	
	/**
	 * music must be non-null here, since showMusicName reads its name during construction.
	 */
	public MusicPopup(Context context, View anchorView, Music music) {
		super();
		this.context = context;
		this.music = music;
		if (this.anchorView != null)
			this.anchorView = null;
		this.anchorView = anchorView;
		LayoutInflater inflater = LayoutInflater.from(context);
		View popView = inflater.inflate(R.layout.pop_room_music, null);
		ImageView iconClose = (ImageView)popView.findViewById(R.id.icon_close_music);
		cycleIcon = (ImageView)popView.findViewById(R.id.icon_bycle_pop);
		ImageView iconVoice = (ImageView)popView.findViewById(R.id.icon_music_voice);
		playIcon = (ImageView)popView.findViewById(R.id.icon_play_music);
		nameText = (TextView)popView.findViewById(R.id.txt_music_name);
		progressBar = (SeekBar)popView.findViewById(R.id.seekBar);
		discView = (MusicCycleView)popView.findViewById(R.id.icon_music_disc);
		
		init();
		
		// The listener fields initialized at the end of the class are already assigned at this
		// point, because Java runs instance initializers after super() and before the rest of the
		// constructor body.
		initProgress();
		showMusicName();
		
		ImageView iconPlay = (ImageView)popView.findViewById(R.id.icon_next_music);
		ImageView iconMenu = (ImageView)popView.findViewById(R.id.icon_music_menu);
		
		rotatingLayout = popView.findViewById(R.id.layout_rotating_music);
		playLayout = popView.findViewById(R.id.layout_play_music);
		
		iconClose.setOnClickListener(this);
		cycleIcon.setOnClickListener(this);
		iconVoice.setOnClickListener(this);
		playIcon.setOnClickListener(this);
		iconPlay.setOnClickListener(this);
		iconMenu.setOnClickListener(this);
		rotatingLayout.setOnClickListener(this);
		
		this.setContentView(popView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setOnDismissListener(new PopupDismissListener(this));
	}
	
	public void init(){
		
	}
	
	public void startRotation()
	{	
		discView.startRotate();
	}
	
	public void stopRotation()
	{
		discView.stopRotate();
	}
	
	/**
	 * 初始化音量调节的progress
	 */
	private void initProgress(){
		progressBar.setProgress(MusicPlayer.getInstance().getVolume());
		progressBar.setOnSeekBarChangeListener(seekBarListener);
	}
	
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.icon_close_music){
			// Closing both hides the window and stops playback rather than pausing it.
			if(this.isShowing()){
				this.dismiss();
				MusicPlayer.getInstance().stop();
			}
		}
		else if (vId == R.id.icon_bycle_pop){
			// Cleared before the slide-out starts so that, when it ends, the listener hides the
			// panel and brings back the disc view.
			showingRotating = false;
		    Animation animation = AnimationUtils.loadAnimation(context.getApplicationContext(),R.anim.anim_translate_out);
		    animation.setInterpolator(new LinearInterpolator());
		    animation.setAnimationListener(animationListener);
		    playLayout.startAnimation(animation);
		}
		else if (vId == R.id.icon_music_voice){
		}
		else if (vId == R.id.icon_play_music){
			// Play and pause act only while AgoraHelper reports joined; otherwise the tap is
			// ignored.
			if(AgoraHelper.getInstance().isJoined()){
				if(MusicPlayer.getInstance().isPlaying()){
					MusicPlayer.getInstance().pause();
				}else{
					MusicPlayer.getInstance().togglePlayPause();
				}
			}
		}
		else if (vId == R.id.icon_next_music){
			MusicPlayer.getInstance().playNext();
			
		}
		else if (vId == R.id.icon_music_menu){
			// Collapses the panel first by simulating a tap on the collapse icon, then opens the
			// library screen from the activity that RuntimeData reports as current.
			cycleIcon.performClick();
			Intent intent = new Intent();
			intent.setClass(RuntimeData.getInstance().getCurrentActivity(), MusicLibraryActivity.class);
			RuntimeData.getInstance().getCurrentActivity().startActivity(intent);
		}
		else if (vId == R.id.layout_rotating_music){
			showingRotating = true;
			// Visibility is swapped at once, and fillAfter keeps the panel at its end position;
			// the listener then only keeps it visible.
			rotatingLayout.setVisibility(View.GONE);
			playLayout.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(context.getApplicationContext(),R.anim.anim_translate_enter);
			animation.setInterpolator(new LinearInterpolator());
		    animation.setFillAfter(true);
		    animation.setAnimationListener(animationListener);
		    playLayout.startAnimation(animation);
		}
	}
	
	public void setPlayIconSelected(boolean isSelected){
		playIcon.setSelected(isSelected);
	}
	
	public SeekBar getProgressBar(){
		return progressBar;
	}

	public void setMusic(Music music) {
		this.music = music;
	}
	
	public Music getMusic(){
		return music;
	}
	
	public void setProgress(int p){
		progressBar.setProgress(p);
	}
	
	public void showMusicName(){
		nameText.setText(music.getName());
	}
	
	public void showAtAnchor(){
		// Each show starts collapsed and resyncs the slider with the player's current volume.
		rotatingLayout.setVisibility(View.VISIBLE);
		playLayout.setVisibility(View.GONE);
		setProgress(MusicPlayer.getInstance().getVolume());
		// Without an anchor nothing is shown; otherwise the window appears 250 pixels below the
		// top-left of the anchor's window.
		if(anchorView!=null){
			showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, 0, 250);
		}
	}
	
	private Animation.AnimationListener animationListener = new MusicAnimationListener(this);
	
	private SeekBar.OnSeekBarChangeListener seekBarListener = new MusicSeekBarListener(this);
}
