/*
 * On a long press of a text message, asks the owning MessageAdapter to show its message menu for
 * this holder.
 */
package com.app.yuewangame.adapter;

import android.view.View;

class CopyTextLongClickListener implements View.OnLongClickListener {
    final MessageAdapter.TextHolder holder;
    final MessageAdapter owner;

    CopyTextLongClickListener(MessageAdapter owner, MessageAdapter.TextHolder textHolder) {
        this.owner = owner;
        holder = textHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showMessageMenu(holder);
        // Returning false leaves the long click unconsumed, so Android may still deliver a normal
        // click when the finger lifts.
        return false;
    }
}
