/*
 * Parses a channel message's JSON into AgroaMsg and dispatches on its action. Gift messages play a
 * gift animation, and addTimer messages go to onAddTimeMessage. GIF messages load the GIF into the
 * left or right GIF view depending on the seat user. Malformed JSON is swallowed and the message
 * is dropped.
 */
package com.app.chatRoom;

import android.text.TextUtils;

import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.utils.CommonUtils;
import com.google.gson.Gson;

class ParseMessageRunnable implements Runnable {
    final VioceRoomActivity.AgoraEventListener handler;
    final String json;

    ParseMessageRunnable(VioceRoomActivity.AgoraEventListener handler, String json) {
        this.handler = handler;
        this.json = json;
    }

    @Override
    public void run() {
        AgroaMsg msg = null;
        // A new Gson is used for each message; any parse error leaves msg null, and then no branch
        // runs.
        try {
            msg = new Gson().fromJson(json, AgroaMsg.class);
        } catch (Exception e) {
        }

        // The action must be non-null and non-empty before it is compared with any action name.
        if (msg != null && !CommonUtils.isNull(msg.action) && !TextUtils.isEmpty(msg.action)) {
            if (msg.action.equals("gift")) {
                GiftNotifyB giftNotify = msg.gift;
                // A gift action without a gift body is ignored.
                if (giftNotify != null) {
                    handler.activity.playGiftAnimation(giftNotify);
                }
            } else if (msg.action.equals("addTimer")) {
                handler.activity.onAddTimeMessage(msg);
            } else if (msg.action.equals(AgroaMsg.ActionType.SENDGIF.getVelue()) && msg.seatInfo != null) {
                int userId = msg.seatInfo.getUser_id();
                msg.seatInfo.getCode();
                String gifUrl = msg.seatInfo.getGifPicUrl();
                float duration = msg.duration;
                // The call's sender goes to the left GIF view and every other user to the right;
                // e.g. with sender id 5, seat user 5 goes left and user 8 goes right.
                if (userId == handler.activity.userInfo.sender_info.id) {
                    handler.activity.loadGifAsync(gifUrl, handler.activity.leftGifView, duration, userId);
                } else {
                    handler.activity.loadGifAsync(gifUrl, handler.activity.rightGifView, duration, userId);
                }
            }
        }
    }
}
