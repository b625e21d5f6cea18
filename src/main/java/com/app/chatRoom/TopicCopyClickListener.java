/*
 * Click handler for the copy button in ChatRoomActivity's topic dialog. It holds the TextView
 * whose text gets copied.
 */
package com.app.chatRoom;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Copies the room topic shown in the topic dialog to the clipboard.
 */
class TopicCopyClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;
    final TextView topicView;

    TopicCopyClickListener(ChatRoomActivity activity, TextView topicView) {
        this.activity = activity;
        this.topicView = topicView;
    }

    /**
     * setText puts the TextView's text as it is at tap time on the clipboard, and a confirmation
     * toast follows.
     */
    @Override
    public void onClick(View v) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(topicView.getText());
        activity.showToast("已复制");
    }
}
