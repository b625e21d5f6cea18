/*
 * Background loop that paces gift playback while the activity's threadRunning is true. Each pass
 * takes the first branch that applies: wait while an SVGA gift plays, or play the next topic gift.
 * Failing those, it drops expired gifts and shows the first ordered one, or else idles 1001 ms.
 * giftPlaying and both queues are shared with UI callbacks such as GiftSvgaCallback, which clears
 * giftPlaying.
 */
package com.app.chatRoom;

import com.app.model.protocol.bean.GiftNotifyB;

import java.util.Collections;

class GiftQueueThread extends Thread {
    final ChatRoomActivity activity;

    GiftQueueThread(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any exception thrown in the loop, including an interrupt during sleep, is caught outside
        // the loop, so the thread ends silently.
        try {
            int sendGiftInterfsece = 0;
            while (activity.threadRunning) {
                if (activity.giftPlaying) {//播放svga礼物
                    Thread.sleep(666);
                    sendGiftInterfsece++;
                    // This is a timeout: 23 sleeps of 666 ms, about 15.3 s, turn giftPlaying off
                    // if no finish callback has cleared it.
                    if (sendGiftInterfsece > 22) {
                        activity.giftPlaying = false;
                        sendGiftInterfsece = 0;
                    }
                    continue;
                }
                if (activity.topicGiftQueue != null && activity.topicGiftQueue.size() > 0) {
                    GiftNotifyB giftNotifyB = activity.topicGiftQueue.removeFirst();
                    activity.playSvgaGift(giftNotifyB);
                    activity.runOnUiThread(new GiftNoticeTask(this, giftNotifyB));
                    sendGiftInterfsece = 0;
                    continue;
                }
                // 去除过期的礼物
                for (int i = activity.giftQueue.size() - 1; i >= 0; i--) {
                    // Walking backwards keeps the indices of unvisited entries valid after a
                    // removal; expire_time is compared as epoch milliseconds.
                    if (activity.giftQueue.get(i).getExpire_time() < System.currentTimeMillis()) {
                        activity.giftQueue.remove(i);
                    }
                }
                if (activity.giftQueue != null && activity.giftQueue.size() > 0) {
                    // 礼物排序
                    Collections.sort(activity.giftQueue);
                    activity.moveSelfGiftFirst(activity.giftQueue);
                    GiftNotifyB giftNotifyB = activity.giftQueue.removeFirst();
                    activity.postGiftShow(giftNotifyB);
                    Thread.sleep(2000);
                    sendGiftInterfsece = 0;
                    continue;
                }
                Thread.sleep(1001);
                sendGiftInterfsece = 0;
            }
        } catch (Exception e) {
        }

    }
}
