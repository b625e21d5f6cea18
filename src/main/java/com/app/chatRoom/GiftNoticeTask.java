/*
 * Shows a gift's notice text; GiftQueueThread posts this with runOnUiThread, so showNotice runs on
 * the UI thread.
 */
package com.app.chatRoom;

import com.app.model.protocol.bean.GiftNotifyB;

class GiftNoticeTask implements Runnable {
    final GiftQueueThread queueThread;
    final GiftNotifyB gift;

    GiftNoticeTask(GiftQueueThread queueThread, GiftNotifyB gift) {
        this.queueThread = queueThread;
        this.gift = gift;
    }

    @Override
    public void run() {
        queueThread.activity.showNotice(gift.getNotice_content());
    }
}
