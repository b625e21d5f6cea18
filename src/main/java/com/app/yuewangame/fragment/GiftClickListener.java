/*
 * Routes clicks from GiftAdapter rows in AutoShopFragment by the clicked view's id. The purchase
 * button keeps the url and opens a purchase dialog for the gift, the test area shows the SVGA view
 * and calls playSvga, and other ids are ignored.
 */
package com.app.yuewangame.fragment;

import android.text.TextUtils;
import android.view.View;

import com.app.model.protocol.bean.GiftB;
import com.app.yuewangame.adapter.GiftAdapter;
import com.kakazhibo.main.R;

class GiftClickListener implements GiftAdapter.GiftClickCallback {
    final AutoShopFragment outer;

    GiftClickListener(AutoShopFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onGiftClick(View v, GiftB gift, String url) {
        switch (v.getId()) {
            case R.id.btn_autoshop_purchase:
                outer.payUrl = url;
                outer.showPurchaseDialog(gift);
                break;
            case R.id.ll_autoshop_test:
                // Without an SVGA url a toast is shown instead, and the animation view is left as
                // it was.
                if (!TextUtils.isEmpty(gift.getSvga_image_url())){
                    outer.svgaView.setVisibility(View.VISIBLE);
                    outer.playSvga(gift);
                }else {
                    outer.showToast("座驾动画不存在！");
                }
                break;

            default:
                break;
        }
    }
}
