/*
 * Opens the mall through the hosting activity when the car list's go-mall button is pressed; the
 * host must be a MyDecorationsActivity or the cast fails.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

import com.app.yuewangame.decorationmall.MyDecorationsActivity;

class GoMallClickListener implements View.OnClickListener {

    final CarListFragment fragment;

    GoMallClickListener(CarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MyDecorationsActivity) fragment.getActivity()).openMall();
    }
}
