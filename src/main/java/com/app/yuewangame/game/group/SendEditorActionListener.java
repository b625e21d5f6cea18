/*
 * Editor action handler for the danmaku input. It reports an Enter key press as handled and lets
 * every other action fall through to the default; it sends nothing itself.
 */
package com.app.yuewangame.game.group;

import android.view.KeyEvent;
import android.widget.TextView;

class SendEditorActionListener implements TextView.OnEditorActionListener{
    final SendDanmuDialog dialog;

    SendEditorActionListener(SendDanmuDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // soft keyboard actions deliver no key event
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
