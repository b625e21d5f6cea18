/*
 * Plays a gift's animation in the shop's SVGA view through GiftManager, but only for gifts whose
 * render type equals RENDER_TYPE_SVGA. The null check runs first, so a null render type, like any
 * other type, does nothing.
 */
package com.app.yuewangame;

import com.app.model.protocol.bean.GiftB;
import com.app.widget.GiftManager;

class SeatShopGiftShowRunnable implements Runnable {
    final SeatShopActivity activity;
    final GiftB gift;

    SeatShopGiftShowRunnable(SeatShopActivity activity, GiftB gift) {
        this.activity = activity;
        this.gift = gift;
    }

    @Override
    public void run() {
        if (null != gift.getRender_type() && gift.getRender_type().equals(GiftB.RENDER_TYPE_SVGA))
            GiftManager.getIntance().showLocalGift(activity.svgaView, gift.getSvga_image_name(), gift.getSvga_image_url());
    }
}
