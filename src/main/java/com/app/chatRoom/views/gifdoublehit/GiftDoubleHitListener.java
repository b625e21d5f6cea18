/*
 * Each call builds a fresh animator for the given frame through DoubleHitAnimator and starts it at
 * once, so every combo step replays the pop on that frame.
 */
package com.app.chatRoom.views.gifdoublehit;

import android.view.View;

import com.app.model.protocol.bean.GiftNotifyB;

/**
 * Told by GiftControl when a gift adds to the combo of a frame already shown: the frame pops.
 */
public class GiftDoubleHitListener {

    public void onDoubleHit(View frame, GiftNotifyB gift) {
        DoubleHitAnimator.createAnimator(frame).start();
    }
}
