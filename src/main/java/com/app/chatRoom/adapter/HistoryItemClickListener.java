package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.FRuntimeData;

class HistoryItemClickListener implements android.view.View.OnClickListener {
    final MusicHistoryAdapter outer;
    final int position;

    HistoryItemClickListener(final MusicHistoryAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Passes the history entry at the bound position to the presenter's searchKeyword.
        outer.musicListener.searchKeyword(FRuntimeData.getInstance().getList_history().get(position));
    }
}
