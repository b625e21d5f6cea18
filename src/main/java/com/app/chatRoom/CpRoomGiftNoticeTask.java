/*
 * Runnable that CpRoomGiftQueueThread posts for each pending gift right after starting its SVGA;
 * on the UI thread it passes the gift's notice content to showNoticeText.
 */
package com.app.chatRoom;

import com.app.model.protocol.bean.GiftNotifyB;

/**
 * Shows a gift's notice text. It is posted with runOnUiThread because the gift thread cannot touch
 * views.
 */
class CpRoomGiftNoticeTask implements Runnable
{
    final CpRoomGiftQueueThread parent;
    final GiftNotifyB gift;

    CpRoomGiftNoticeTask(CpRoomGiftQueueThread thread, GiftNotifyB giftNotifyB) {
        this.parent = thread;
        this.gift = giftNotifyB;
    }

    @Override
    public void run() {
        this.parent.activity.showNoticeText(this.gift.getNotice_content());
    }
}
