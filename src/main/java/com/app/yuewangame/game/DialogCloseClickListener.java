/*
 * Click handler that dismisses the GameDetailsActivity's promptDialog, which it reads at click
 * time rather than at construction.
 */
package com.app.yuewangame.game;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final GameDetailsActivity activity;
    
    DialogCloseClickListener(final GameDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.promptDialog.dismiss();
    }
}
