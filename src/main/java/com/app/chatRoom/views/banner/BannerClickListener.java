/*
 * Handles taps on banner pages. It looks up the tapped page's link by index and opens a treasure
 * box dialog for treasure box links; any other non-empty link goes to the event handler's
 * openWeex. Taps are debounced through a click time kept on the controller.
 */
package com.app.chatRoom.views.banner;

import android.text.TextUtils;

import com.app.chatRoom.views.treasure.TreasureBoxDialog;
import com.app.controller.ControllerLocator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

class BannerClickListener
        implements OnBannerListener {
    final BannerController owner;
    final List urls;

    BannerClickListener(BannerController controller, List list) {
        owner = controller;
        urls = list;
    }

    @Override
    public void OnBannerClick(int i) {
        long now = System.currentTimeMillis();
        if (urls != null) {
            // A tap within 200 ms of the previous one is ignored, but the time is refreshed even
            // for ignored taps. Taps at 0, 150 and 300 ms therefore handle only the first, because
            // 300 minus 150 is still under 200.
            if (now - owner.lastClickTime > 200L) {
                if (((String) urls.get(i)).startsWith("url://m/activities/treasure_box")) {
                    (new TreasureBoxDialog(owner.activity)).initViews();
                } else {
                    if (!TextUtils.isEmpty((CharSequence) urls.get(i))) {
                        ControllerLocator.getController().getEventHandler().openWeex((String) urls.get(i));
                    }
                }
            }
            owner.lastClickTime = System.currentTimeMillis();
        }
    }
}
