/*
 * Passes a tap on an emoji row to the owning EmojiAdapter's listener, with the position and EmojiB
 * captured when the row was bound.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.EmojiB;

class EmojiClickListener implements View.OnClickListener {
    final EmojiAdapter adapter;
    final int position;
    final EmojiB emoji;
    EmojiClickListener(EmojiAdapter adapter, int position, EmojiB bean) {
        this.adapter = adapter;
        this.position=position;
        this.emoji=bean;
    }

    @Override
    public void onClick(View v) {
            adapter.listener.onEmojiSelected(position, emoji);
    }
}
