/*
 * Click handler that closes the game lobby screen by calling finish on the held GameLobbyActivity.
 */
package com.app.yuewangame.game;

import android.view.View;

class LobbyBackClickListener implements View.OnClickListener {
    final GameLobbyActivity activity;
    
    LobbyBackClickListener(final GameLobbyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
