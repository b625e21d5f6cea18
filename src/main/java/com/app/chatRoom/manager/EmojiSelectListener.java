/*
 * Callback given to each EmojiAdapter, reporting a position and the chosen EmojiB.
 */
package com.app.chatRoom.manager;

import com.app.model.protocol.bean.EmojiB;

public interface EmojiSelectListener {

    void onEmojiSelected(int position, EmojiB eb);
}
