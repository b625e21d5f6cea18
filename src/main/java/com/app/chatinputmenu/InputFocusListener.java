/*
 * Whenever the watched view gains focus, clears the menu's pressed icons and closes every bottom
 * panel; losing focus does nothing.
 */
package com.app.chatinputmenu;

import android.view.View;

class InputFocusListener implements android.view.View.OnFocusChangeListener {

    final ChatInputMenu menu;

    InputFocusListener(ChatInputMenu chatInputMenu) {
        this.menu = chatInputMenu;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            menu.resetIcons();
            menu.hideAllPanels();
        }

    }

}
