/*
 * Polls the animation: it reschedules itself until the last frame is current, then ends the
 * animation.
 */
package com.app.chatRoom.widget;

class FrameTicker implements Runnable{
	final FrameAnimationDrawable animation;

	FrameTicker(FrameAnimationDrawable animation) {
		this.animation = animation;
	}

	@Override
	public void run() {
		if (animation.getFrame(animation.getNumberOfFrames() - 1) != animation.getCurrent())
			animation.scheduleNextFrame();
		else
			animation.onAnimationEnd();
	}
}
