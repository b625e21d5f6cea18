/*
 * Toggles the selected car. If its status is 1, the presenter's enableCarGift gets its gift id;
 * otherwise useCarGift does. The fragment's shared list and selection are read on each click, so
 * the list must be non-empty.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

class WearClickListener implements View.OnClickListener {

    final CarListFragment fragment;

    WearClickListener(CarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.cars.get(fragment.adapter.getSelectedPosition()).getStatus() == 1) {//卸载座驾
            fragment.presenter.enableCarGift(fragment.cars.get(fragment.adapter.getSelectedPosition()).getGift_id());
        } else {
            //穿戴
            fragment.presenter.useCarGift(fragment.cars.get(fragment.adapter.getSelectedPosition()).getGift_id());
        }
    }
}
