/*
 * Handles the right header icon on MyDecorationsActivity; a click runs openMall, which starts
 * MallActivity with the current ornament url and avatar.
 */
package com.app.yuewangame.decorationmall;

import android.view.View;

class OpenMallListener implements View.OnClickListener {

    private final MyDecorationsActivity activity;

    public OpenMallListener(MyDecorationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMall();
    }
}
