package com.app.yuewangame.adapter;

import android.view.View;

/**
 * Forwards every click on a text message to the adapter's double-click tracking.
 */
class ClickDelegateListener implements View.OnClickListener {
    final MessageAdapter owner;

    ClickDelegateListener(MessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.trackDoubleClick(view);
    }
}
