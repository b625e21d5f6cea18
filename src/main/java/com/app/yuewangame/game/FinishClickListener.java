/*
 * Click handler that closes the GameDetailsActivity it was built with by calling finish on it.
 */
package com.app.yuewangame.game;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final GameDetailsActivity activity;
    
    FinishClickListener(final GameDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
