/*
 * Background loop over CpRoomActivity's gift fields, running while agoraRunning is true. Each pass
 * takes one branch by priority: wait while giftAnimating is set, else play the first pending gift
 * and post its notice, else prune expired queued gifts and show the first remaining one as a
 * banner. The lists and the flag are shared with the activity.
 */
package com.app.chatRoom;

import android.os.SystemClock;

import com.app.model.protocol.bean.GiftNotifyB;
import com.app.util.Logger;

import java.util.Collections;

/**
 * Background gift loop. It waits while an SVGA plays, then plays pending gifts, then shows queued
 * banners one every 2000 ms.
 */
class CpRoomGiftQueueThread extends Thread
{
    final CpRoomActivity activity;

    CpRoomGiftQueueThread(CpRoomActivity cpRoomActivity) {
        this.activity = cpRoomActivity;
    }

    @Override
    public void run() {
        // Counts consecutive 666 ms waits; every other branch resets it.
        int count = 0;
        try {
            while (this.activity.agoraRunning) {
                if (this.activity.giftAnimating) {
                    Thread.sleep(666L);
                    // 等待次数过多时复位播放标志
                    if (++count > 22) {
                        this.activity.giftAnimating = false;
                        count = 0;
                    }
                } else if (this.activity.pendingGifts != null && this.activity.pendingGifts.size() > 0) {
                    // Pending gifts go out back to back with no pause, ahead of any queued banner.
                    GiftNotifyB gift = this.activity.pendingGifts.removeFirst();
                    this.activity.playSvgaGift(gift);
                    this.activity.runOnUiThread(new CpRoomGiftNoticeTask(this, gift));
                    count = 0;
                } else {
                    // 移除过期礼物
                    for (int i = this.activity.giftQueue.size() - 1; i >= 0; i--) {
                        // Expiry times are compared with System.currentTimeMillis, so they must be
                        // epoch milliseconds.
                        if (this.activity.giftQueue.get(i).getExpire_time() < System.currentTimeMillis()) {
                            this.activity.giftQueue.remove(i);
                        }
                    }
                    // 取出队列中的礼物进行播放和展示
                    if (this.activity.giftQueue == null || this.activity.giftQueue.size() <= 0) {
                        count = 0;
                    } else {
                        // Sorting comes first. moveSelfGiftFirst then puts the current user's
                        // gifts at the front.
                        Collections.sort(this.activity.giftQueue);
                        this.activity.moveSelfGiftFirst(this.activity.giftQueue);
                        GiftNotifyB queueGift = this.activity.giftQueue.removeFirst();
                        this.activity.postGiftOnUi(queueGift);
                        // This pause keeps banners two seconds apart.
                        Thread.sleep(2000L);
                        count = 0;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged, the thread waits 250 ms and enters run again, with count
            // back at 0.
            Logger.warn("XX", "giftThread:" + e.toString());
            SystemClock.sleep(250L);
            run();
        }
    }
}
