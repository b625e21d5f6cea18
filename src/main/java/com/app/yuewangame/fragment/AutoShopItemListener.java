/*
 * Routes clicks from items of the car gift adapter to the owning AutoShopFragment2, picking the
 * action by the id of the clicked view; clicks on any other id do nothing.
 */
package com.app.yuewangame.fragment;

import android.text.TextUtils;
import android.view.View;

import com.app.model.protocol.bean.UserCarGift;
import com.app.yuewangame.adapter.CarGiftAdapter;
import com.kakazhibo.main.R;

class AutoShopItemListener implements CarGiftAdapter.CarGiftActionListener {
    final AutoShopFragment2 fragment;

    AutoShopItemListener(AutoShopFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(View view, UserCarGift carGift, String token) {
        switch (view.getId()) {
            case R.id.btn_autoshop_purchase: //购买
                // The token is stored before the presenter call so that a later showMessage dialog
                // can use it.
                fragment.giftToken = token;
                fragment.presenter.showCarGift(carGift);
                break;
            case R.id.rl_myauto:
                // Only a car with status 0 is sent to the presenter to be put in use; any other
                // status just shows a toast.
                if (carGift.getStatus() == 0)
                    fragment.presenter.sendCarGift(carGift.getGift_id());
                else
                    fragment.showToast("该座驾已经在使用中！");
                break;
            case R.id.ll_autoshop_test:
                if (!TextUtils.isEmpty(carGift.getSvga_image_url())) {
                    // The view is made visible before playback is queued; SvgaCallbackListener
                    // hides it again when the animation finishes.
                    fragment.svgaView.setVisibility(View.VISIBLE);
                    fragment.showSvga(carGift);
                } else {
                    fragment.showToast("座驾动画不存在！");
                }
                break;
        }
    }
}
