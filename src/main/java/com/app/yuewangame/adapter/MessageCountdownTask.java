/*
 * Same countdown step as CountdownTask, but reached through a MessageHandler. While the current
 * time in seconds is at most state.endTime, it writes an "s"-suffixed label to actionText for view
 * type 1016, or to timeText otherwise, and stores the timer on the holder. Once endTime has
 * passed, a run changes nothing.
 */
package com.app.yuewangame.adapter;

import java.util.Timer;

class MessageCountdownTask implements Runnable {
	final MessageAdapter.MessageHandler handler;
	final MessageAdapter.CountdownState state;
	final int position;
	final MessageAdapter.GameHolder holder;
	final Timer timer;

	MessageCountdownTask(MessageAdapter.MessageHandler handler,
			MessageAdapter.CountdownState state, int position,
			MessageAdapter.GameHolder holder, Timer timer) {
		this.handler = handler;
		this.state = state;
		this.position = position;
		this.holder = holder;
		this.timer = timer;
	}

	@Override
	public void run() {
		if (System.currentTimeMillis() / 1000 <= state.endTime) {
			if (handler.adapter.getItemViewType(position) == 1016) {
				holder.actionText.setText((int) (state.endTime - System
						.currentTimeMillis()) / 1000 + "s");
			} else {
				holder.timeText.setText((int) (state.endTime - System
						.currentTimeMillis()) / 1000 + "s");
			}

			holder.countdownTimer = timer;
		}
	}
}
