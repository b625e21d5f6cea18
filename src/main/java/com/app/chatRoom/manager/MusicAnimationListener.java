/*
 * Finishes the music popup's layout swap when a slide animation ends, using the popup's
 * showingRotating flag to decide which layouts stay visible.
 */
package com.app.chatRoom.manager;

import android.view.View;
import android.view.animation.Animation;

class MusicAnimationListener implements Animation.AnimationListener {

	final MusicPopup popup;

	MusicAnimationListener(MusicPopup musicPopup) {
		this.popup = musicPopup;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// True means the panel slid in, so the play layout stays shown; false means it slid out,
		// so the disc layout replaces it.
		if(popup.showingRotating){
			popup.playLayout.setVisibility(View.VISIBLE);
		}else{
			popup.playLayout.setVisibility(View.GONE);
			popup.rotatingLayout.setVisibility(View.VISIBLE);
			popup.discView.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
