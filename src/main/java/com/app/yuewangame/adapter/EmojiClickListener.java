/*
 * Click handler for one emoji cell that forwards the position and emoji captured at bind time to
 * the adapter's EmojiSelectListener.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.EmojiB;

class EmojiClickListener implements View.OnClickListener {
	final EmojiAdapter adapter;
	final int position;
	final EmojiB emoji;

	EmojiClickListener(EmojiAdapter adapter,
			int position, EmojiB emoji) {
		this.adapter = adapter;
		this.position = position;
		this.emoji = emoji;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onEmojiSelected(position, emoji);
	}
}
