/*
 * Handles the back arrow on MyDecorationsActivity; a click closes that activity by calling finish.
 */
package com.app.yuewangame.decorationmall;

import android.view.View;

class MyDecorationsBackListener implements View.OnClickListener {

    private final MyDecorationsActivity activity;

    public MyDecorationsBackListener(MyDecorationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
