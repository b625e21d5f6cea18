package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.FRuntimeData;

class HistoryItemClickListener implements android.view.View.OnClickListener {
    final MusicHistoryAdapter outer;
    final int position;

    HistoryItemClickListener(final MusicHistoryAdapter outer, int i) {
        this.outer = outer;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Passes the history entry at the bound position to the presenter's showError.
        outer.musicListener.showError(FRuntimeData.getInstance().getList_history().get(position));
    }
}
