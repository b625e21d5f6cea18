/*
 * Forwards a tap on a group-chat row to the adapter's select listener with the position fixed at
 * bind time.
 */
package com.app.jokes.adapter;

import android.view.View;

class GroupChatClickListener implements View.OnClickListener {
    final GroupChatAdapter adapter;
    final int position;

    GroupChatClickListener(GroupChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSelect(position);
    }
}
