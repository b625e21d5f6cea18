/*
 * Runs on the UI thread to play a car's animation in the fragment's svgaView through GiftManager,
 * using the car's image name and URL. Playback starts only when the render type equals
 * GiftB.RENDER_TYPE_SVGA.
 */
package com.app.yuewangame.fragment;

import com.app.model.protocol.bean.GiftB;
import com.app.model.protocol.bean.UserCarGift;
import com.app.widget.GiftManager;

class SvgaPlayTask implements Runnable {
    final AutoShopFragment2 fragment;
    final UserCarGift gift;

    SvgaPlayTask(AutoShopFragment2 fragment, UserCarGift gift) {
        this.fragment = fragment;
        this.gift = gift;
    }

    @Override
    public void run() {
        // Checking for null first means a car with no render type is skipped instead of throwing
        // on equals.
        if (gift.getRender_type() != null && gift.getRender_type().equals(GiftB.RENDER_TYPE_SVGA)) {
            //动画礼物
            GiftManager.getIntance().showLocalGift(fragment.svgaView, gift.getSvga_image_name(), gift.getSvga_image_url());
        }
    }
}
