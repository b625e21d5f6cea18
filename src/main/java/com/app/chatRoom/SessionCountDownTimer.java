/*
 * Counts down the call session. Each tick stores the remaining whole seconds, shows them
 * formatted, and manages a countdown label for the last ten seconds. At the end it shows a toast
 * and reloads video info.
 */
package com.app.chatRoom;

import android.os.CountDownTimer;
import android.view.View;

import com.app.util.ScreenUtils;

import com.app.utils.CommonUtils;
class SessionCountDownTimer extends CountDownTimer {
    final VioceRoomActivity activity;

    SessionCountDownTimer(VioceRoomActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast binds before the division, so the millis are cast to int and then divided; e.g.
        // 65,400 ms gives 65.
        activity.remainTime = (int) millisUntilFinished / 1000;
        activity.durationText.setText(CommonUtils.formatDuration(activity.remainTime) + "");
        // At exactly 10 seconds the label appears, from 9 down to 1 only its text updates, and any
        // other value hides it; e.g. 10,999 ms shows 10, and 800 ms gives 0 and hides it.
        if (millisUntilFinished / 1000 == 10) {
            activity.callCountdownText.setVisibility(View.VISIBLE);
            activity.callCountdownText.setText((millisUntilFinished / 1000) + "");
        } else if (millisUntilFinished / 1000 < 10 && millisUntilFinished / 1000 >= 1) {
            activity.callCountdownText.setText((millisUntilFinished / 1000) + "");
        } else {
            activity.callCountdownText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        activity.showToast("会话时间到，通话结束");
        activity.roomPresenter.loadVideoInfo();
    }
}
