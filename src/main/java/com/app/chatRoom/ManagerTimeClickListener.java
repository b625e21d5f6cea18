/*
 * Click handler in AddRoomManagerActivity that hides the keyboard for inputIdEdit through the
 * static hideKeyboard, then calls showTimerPopup.
 */
package com.app.chatRoom;

import android.view.View;

class ManagerTimeClickListener implements View.OnClickListener {
    final AddRoomManagerActivity activity;

    ManagerTimeClickListener(AddRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard for the id field before the timer popup covers it.
        AddRoomManagerActivity.hideKeyboard(this.activity.inputIdEdit, this.activity);
        this.activity.showTimerPopup();
    }
}
