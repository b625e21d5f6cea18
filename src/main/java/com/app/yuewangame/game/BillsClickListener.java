/*
 * Click handler that opens the bills web page at relative path m/games/bills through
 * CommonUtils.openWebView, with true as the second argument.
 */
package com.app.yuewangame.game;

import android.view.View;

import com.app.utils.CommonUtils;

class BillsClickListener implements View.OnClickListener {
    final GameLobbyActivity activity;
    
    BillsClickListener(final GameLobbyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        CommonUtils.openWebView("m/games/bills", true);
    }
}
