/*
 * Applies the volume slider to the shared music player, but only once the user lifts the thumb.
 */
package com.app.chatRoom.manager;

import android.widget.SeekBar;

import com.io.agoralib.MusicPlayer;

class MusicSeekBarListener implements SeekBar.OnSeekBarChangeListener{

	final MusicPopup popup;

	MusicSeekBarListener(MusicPopup musicPopup) {
		this.popup = musicPopup;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Dragging and programmatic setProgress calls leave the volume untouched; only releasing
		// the thumb writes it.
		MusicPlayer.getInstance().setVolume(seekBar.getProgress());
	}
	
	
}
