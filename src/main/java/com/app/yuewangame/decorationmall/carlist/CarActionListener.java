/*
 * Routes clicks from car grid items by the id of the clicked view. A tile click refreshes the wear
 * button for the new selection, the test button plays the car animation through the hosting
 * activity, and the renew button stores the source and asks the presenter to show that car. The
 * hosting activity must be a MyDecorationsActivity, or the cast fails.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.text.TextUtils;
import android.view.View;

import com.app.model.protocol.bean.UserCarGift;
import com.app.yuewangame.adapter.CarGiftAdapter;
import com.app.yuewangame.decorationmall.MyDecorationsActivity;
import com.kakazhibo.main.R;

class CarActionListener implements CarGiftAdapter.CarGiftActionListener {

    final CarListFragment fragment;

    CarActionListener(CarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(View view, UserCarGift carGift, String source) {
        switch (view.getId()) {
            case R.id.rl_myauto://刷新穿戴按钮
                fragment.refreshWearButton();
                break;
            case R.id.ll_autoshop_test://测试
                // Without an animation URL there is nothing to play, so a toast is shown instead.
                if (!TextUtils.isEmpty(carGift.getSvga_image_url())) {
                    ((MyDecorationsActivity)fragment. getActivity()).showGiftAnimation(carGift);
                } else {
                    fragment. showToast("座驾动画不存在！");
                }
                break;
            case R.id.tv_autoshop_purchase://续费
                // The source is kept on the fragment, where showResult passes it to the result
                // dialog.
                fragment.source = source;
                fragment.presenter.showCarGift(carGift);
                break;
        }
    }

}
