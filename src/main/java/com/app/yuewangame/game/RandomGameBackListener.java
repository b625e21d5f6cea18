/*
 * Click listener given as the random game screen's title-bar left action; its onClick has an empty
 * body, so such clicks do nothing.
 */
package com.app.yuewangame.game;

import android.view.View;

class RandomGameBackListener implements View.OnClickListener {
    final RandomSmallGameActivity activity;
    
    RandomGameBackListener(final RandomSmallGameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
    }
}
