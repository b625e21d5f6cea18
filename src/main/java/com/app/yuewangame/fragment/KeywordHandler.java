/*
 * Handler for RoomSearchFragment: a message whose what is 0 carries a keyword list, which becomes
 * tags in the hot-search flow layout. Messages with any other code are ignored.
 */
package com.app.yuewangame.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class KeywordHandler extends Handler {
    final RoomSearchFragment fragment;

    KeywordHandler(RoomSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            RoomSearchFragment.addTags(this.fragment, this.fragment.hotFlowLayout, (List) message.obj);
        }
    }
}
