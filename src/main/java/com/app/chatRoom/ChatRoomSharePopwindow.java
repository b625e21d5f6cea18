/*
 * Share popup for the chat room that reuses the library popup and routes each third-party share
 * report through the room presenter's sendGiftCount call.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.activity.CoreActivity;
import com.app.model.protocol.bean.ShareDetailsP;
import com.umeng.loginshare.SharePopwindow;

class ChatRoomSharePopwindow extends SharePopwindow {

    final ChatRoomActivity activity;

    ChatRoomSharePopwindow(ChatRoomActivity activity, CoreActivity context, View parentView, ShareDetailsP data, int mode) {
        super(context, parentView, data, mode);
        this.activity = activity;
    }

    /**
     * The three ints pass through unchanged and in the same order.
     */
    @Override
    protected void thirdShareReport(int id, int type, int autoOpenId) {
        activity.presenter.sendGiftCount(id, type, autoOpenId);
    }
}
