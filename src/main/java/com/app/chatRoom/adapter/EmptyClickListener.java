/*
 * No-op click handler that the song list sets on each bound row, so tapping a row body does
 * nothing.
 */
package com.app.chatRoom.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final MusicRecyclerAdapter adapter;

    EmptyClickListener(MusicRecyclerAdapter musicRecyclerAdapter) {
        this.adapter = musicRecyclerAdapter;
    }

    @Override
    public void onClick(View v) {
    }

}
