package com.app.yuewangame.adapter;

import android.view.View;

/**
 * Forwards every click to the adapter's onViewClick, which decides what to do by the view.
 */
class ClickDelegateListener implements View.OnClickListener {
    final MessageAdapter owner;

    ClickDelegateListener(MessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.onViewClick(view);
    }
}
