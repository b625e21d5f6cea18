/*
 * Handles taps inside one gift grid item and acts according to which child view was tapped.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.text.TextUtils;
import android.view.View;

import com.app.model.protocol.bean.GiftB;
import com.app.yuewangame.adapter.GiftAdapter;
import com.app.yuewangame.decorationmall.MallActivity;
import com.kakazhibo.main.R;

class GiftItemClickListener implements GiftAdapter.GiftClickCallback {

    final GiftCarFragment fragment;

    GiftItemClickListener(GiftCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGiftClick(View view, GiftB giftB, String tag) {
        switch (view.getId()) {
            case R.id.ll_autoshop_test:
                //预览
                if (!TextUtils.isEmpty(giftB.getSvga_image_url())) {
                    ((MallActivity) fragment.getActivity()).showGiftAnimation(giftB);
                } else {
                    fragment.showToast("座驾动画不存在！");
                }
                break;
            case R.id.rl_myauto:
                // A tap on the item body refreshes the bottom bar from the adapter's selected
                // position; other view ids are ignored.
                fragment.updateButtons();
                break;
        }
    }
}
