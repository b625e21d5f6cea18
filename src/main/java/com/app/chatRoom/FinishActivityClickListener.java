/*
 * Click listener that closes the given room-manager activity whenever the view it is attached to
 * is clicked.
 */
package com.app.chatRoom;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener{
    final AddRoomManagerActivity activity;

    FinishActivityClickListener(AddRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
