/*
 * A background thread that waits three seconds, then stops the helper's shared ringtone if it is
 * still playing.
 */
package com.app.hx.notification;

//ringtone不停止使用此类处理
class RingtoneStopper extends Thread {

	final NotificationHelper owner;

	RingtoneStopper(NotificationHelper context) {
		this.owner = context;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(3000);
			if (owner.ringtone.isPlaying()) {
				owner.ringtone.stop();
			}
		} catch (Exception e) {

		}
	}
}
