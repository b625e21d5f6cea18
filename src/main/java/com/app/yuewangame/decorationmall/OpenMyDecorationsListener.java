/*
 * Handles the mall screen's right-side entry, which is added only when the launch form's user_id
 * is 0. A click starts MyDecorationsActivity through the goTo overload that takes no form.
 */
package com.app.yuewangame.decorationmall;

import android.view.View;

class OpenMyDecorationsListener implements View.OnClickListener {

    private final MallActivity activity;

    public OpenMyDecorationsListener(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goTo(MyDecorationsActivity.class);
    }
}
