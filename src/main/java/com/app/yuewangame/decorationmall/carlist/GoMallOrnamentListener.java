/*
 * Opens the mall through the hosting activity when the ornament list's go-mall button is pressed;
 * the host must be a MyDecorationsActivity or the cast fails.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

import com.app.yuewangame.decorationmall.MyDecorationsActivity;

class GoMallOrnamentListener implements View.OnClickListener {

    final OrnamentListFragment fragment;

    GoMallOrnamentListener(OrnamentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MyDecorationsActivity) fragment.getActivity()).openMall();
    }
}
