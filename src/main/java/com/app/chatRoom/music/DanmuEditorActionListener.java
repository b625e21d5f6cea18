/*
 * Editor-action handler for the danmu input. It consumes an Enter key press without sending
 * anything and leaves IME action buttons unhandled.
 */
package com.app.chatRoom.music;

import android.view.KeyEvent;
import android.widget.TextView;

class DanmuEditorActionListener implements TextView.OnEditorActionListener {
    final DanmuDialogFragment fragment;

    DanmuEditorActionListener(DanmuDialogFragment danmudialogfragment) {
        fragment = danmudialogfragment;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // IME action buttons deliver no key event
        return keyevent != null && keyevent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
