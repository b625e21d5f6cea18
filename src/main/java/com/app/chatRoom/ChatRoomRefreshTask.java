/*
 * Runnable that, when run, makes the activity owned by the given ConnectivityReceiver show its
 * network-timeout dialog.
 */
package com.app.chatRoom;

class ChatRoomRefreshTask implements Runnable {

    final ChatRoomActivity.ConnectivityReceiver parent;

    ChatRoomRefreshTask(ChatRoomActivity.ConnectivityReceiver parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showNetworkTimeoutDialog();
    }
}
