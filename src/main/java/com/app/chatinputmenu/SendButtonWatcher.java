/*
 * Keeps the menu's send button in step with the text field. Any text makes it enabled, clickable
 * and colored mainColor, while an empty field disables it and restores the normal color. Only
 * onTextChanged acts; the other two callbacks are empty.
 */
package com.app.chatinputmenu;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

class SendButtonWatcher implements TextWatcher {

    final ChatInputMenu menu;

    SendButtonWatcher(ChatInputMenu chatInputMenu) {
        this.menu = chatInputMenu;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            menu.sendButton.setTextColor(menu.getResources().getColor(R.color.mainColor));
            menu.sendButton.setEnabled(true);
            menu.sendButton.setClickable(true);
        } else {
            menu.sendButton.setTextColor(menu.getResources().getColor(R.color.color_send_normal));
            menu.sendButton.setEnabled(false);
            menu.sendButton.setClickable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
