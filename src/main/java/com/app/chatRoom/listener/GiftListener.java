/*
 * Callback contract through which a single gift bean is handed to a listener.
 */
package com.app.chatRoom.listener;

import com.app.model.protocol.bean.GiftB;

public interface GiftListener {
    void onGift(GiftB gift);
}
