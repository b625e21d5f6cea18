/*
 * Deferred task that plays a user's car gift in the decorations activity's SVGA view, passing the
 * gift's SVGA name and URL to GiftManager.
 */
package com.app.yuewangame.decorationmall;

import com.app.model.protocol.bean.GiftB;
import com.app.model.protocol.bean.UserCarGift;
import com.app.widget.GiftManager;

class ShowCarGiftRunnable implements Runnable {
			final UserCarGift gift;
			final MyDecorationsActivity activity;
			
			ShowCarGiftRunnable(MyDecorationsActivity activity, UserCarGift gift){
				this.activity = activity;
				this.gift = gift;
			}
			
			@Override
			public void run() {
				// Only the SVGA render type is played; a null or other type makes the run do
				// nothing.
				if(gift.getRender_type() != null  && gift.getRender_type().equals(GiftB.RENDER_TYPE_SVGA)){
            		
            		GiftManager.getIntance().showLocalGift(activity.svgaView, gift.getSvga_image_name(),  gift.getSvga_image_url());
            	}
			}
}
