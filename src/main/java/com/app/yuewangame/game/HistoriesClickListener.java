/*
 * Click handler that opens the game history web page at relative path m/games/histories_v2 through
 * CommonUtils.openWebView, passing true.
 */
package com.app.yuewangame.game;

import android.view.View;

import com.app.utils.CommonUtils;

class HistoriesClickListener implements View.OnClickListener {
    final GameLobbyActivity activity;
    
    HistoriesClickListener(final GameLobbyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        CommonUtils.openWebView("m/games/histories_v2", true);
    }
}
