/*
 * Runnable that plays a gift's animation in the owning AutoShopFragment's svgaView through
 * GiftManager, but only when the gift's render type is non-null and equals GiftB.RENDER_TYPE_SVGA;
 * any other gift is ignored.
 */
package com.app.yuewangame.fragment;

import com.app.model.protocol.bean.GiftB;
import com.app.widget.GiftManager;

class GiftAnimationTask implements Runnable {
    final GiftB gift;
    final AutoShopFragment owner;
    GiftAnimationTask(AutoShopFragment autoshopfragment,GiftB gift) {
        owner=autoshopfragment;
        this.gift=gift;

    }
    @Override
    public void run() {
        if((gift.getRender_type()!=null)&&(gift.getRender_type().equals(GiftB.RENDER_TYPE_SVGA))){
            GiftManager.getIntance().showLocalGift(owner.svgaView,gift.getSvga_image_name(),gift.getSvga_image_url());
        }


    }
}
