/*
 * Click handler for a search-history row's delete icon: it passes the position captured at bind
 * time to the presenter's removeMusic and does not change the adapter itself.
 */
package com.app.chatRoom.adapter;

import android.view.View;

class HistoryDeleteClickListener implements android.view.View.OnClickListener {
    final MusicHistoryAdapter outer;
    final int position;

    HistoryDeleteClickListener(final MusicHistoryAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        outer.musicListener.removeMusic(position);
    }
}
