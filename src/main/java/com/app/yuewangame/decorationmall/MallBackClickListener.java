/*
 * Handles the back arrow on MallActivity; a click closes that activity by calling finish.
 */
package com.app.yuewangame.decorationmall;

import android.view.View;

class MallBackClickListener implements View.OnClickListener {

    private final MallActivity activity;

    public MallBackClickListener(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
