/*
 * Dispatches clicks from gift list items by view id. The purchase button starts a gift send, the
 * test area previews the gift's animation, and any other id is ignored.
 */
package com.app.yuewangame;

import android.text.TextUtils;
import android.view.View;

import com.app.model.protocol.bean.GiftB;
import com.app.yuewangame.adapter.GiftAdapter;
import com.kakazhibo.main.R;

class SeatShopGiftActionListener implements GiftAdapter.GiftClickCallback {
    final SeatShopActivity activity;

    SeatShopGiftActionListener(SeatShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftClick(View view, GiftB gift, String title) {
        switch (view.getId()) {
            case R.id.btn_autoshop_purchase:
                // giftTitle is set before sendGift runs, so it is already in place during the
                // purchase.
                activity.giftTitle = title;
                activity.presenter.sendGift(gift);
                break;
            case R.id.ll_autoshop_test:
                // The preview needs an SVGA URL. A null or empty URL shows a toast instead, and
                // the view is made visible before playback starts.
                if (!TextUtils.isEmpty(gift.getSvga_image_url())) {
                    activity.svgaView.setVisibility(View.VISIBLE);
                    activity.showGiftOnMain(gift);
                } else
                    activity.showToast("座驾动画不存在！");
                break;
        }
    }
}
