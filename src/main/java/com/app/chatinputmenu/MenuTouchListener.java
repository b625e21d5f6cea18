/*
 * Forwards touches on the menu's recorder view to the host's onInputTouch and returns its result.
 * Without a listener it returns false, leaving the touch unconsumed.
 */
package com.app.chatinputmenu;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {

    final ChatInputMenu menu;

    MenuTouchListener(ChatInputMenu chatInputMenu) {
        this.menu = chatInputMenu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return menu.chatInputListener != null ? menu.chatInputListener.onInputTouch(v, event) : false;
    }

}
