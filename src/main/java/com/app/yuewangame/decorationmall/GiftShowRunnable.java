/*
 * Plays a gift's SVGA animation in the mall screen's shared player. MallActivity.showGiftAnimation
 * makes that player visible and then runs this task on the UI thread.
 */
package com.app.yuewangame.decorationmall;

import com.app.model.protocol.bean.GiftB;
import com.app.widget.GiftManager;

class GiftShowRunnable implements Runnable {

    private final MallActivity activity;
    private final GiftB gift;

    public GiftShowRunnable(MallActivity activity, GiftB gift) {
        this.activity = activity;
        this.gift = gift;
    }

    @Override
    public void run() {
        // A null render type, or any type other than SVGA, plays nothing.
        if(gift.getRender_type() != null){
            if(gift.getRender_type().equals(GiftB.RENDER_TYPE_SVGA)){
                GiftManager.getIntance().showLocalGift(activity.svgaView, gift.getSvga_image_name(), gift.getSvga_image_url());
            }
        }
    }
}
