/*
 * Shows a waiting screen while a match is set up: the user's avatar, a ripple animation and a
 * 10-second countdown that ticks each second through MatchCountDownTimer. After a random delay the
 * handler runs timeoutRunnable, a MatchRoomStarter built with this activity. startMatch requests
 * the room type list and hands the reply to RoomsTypeCallback. The cancel button has its own
 * listener object, and onDestroy cancels the timer, stops the ripple and drops the pending
 * runnable.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.api.ApiController;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.kakazhibo.main.R;
import com.skyfishjy.library.RippleBackground;

import com.app.utils.CommonUtils;
public class MatchRoomActivity extends YWBaseActivity {
    private ImageLoadPresenter presenter = new ImageLoadPresenter(0);
    private RippleBackground rippleView;
    private ImageView avatarView;
    private Button cancelButton;
    private Handler handler = new Handler();
    private CountDownTimer countDownTimer = null;

    private Runnable timeoutRunnable = new MatchRoomStarter(this);
    private int retryCount = 0;
    TextView timerText;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_matchroom);
        super.onCreateContent(savedInstanceState);
        timerText = (TextView) findViewById(R.id.txt_wait_timer);
        cancelButton = (Button) findViewById(com.app.hx.R.id.btn_cancle);
        rippleView = (RippleBackground) findViewById(R.id.rippleView);
        avatarView = (ImageView) findViewById(R.id.icon_user_avatar);
        cancelButton.setOnClickListener(new MatchRoomFinishClickListener(this));
        // The avatar is only loaded when a user detail is present; otherwise the image view keeps
        // its layout image.
        if (ApiController.getInstance().getUserDetail() != null) {
            presenter.displayImage(ApiController.getInstance().getUserDetail().getAvatar_url(), avatarView, com.app.hx.R.drawable.avatar_default_round);
        }
        // The timer is kept so onDestroy can cancel it, which stops further ticks from reaching
        // this activity after it is gone.
        countDownTimer = new MatchCountDownTimer(this, 10 * 1000, 1000).start();
        // The delay is 2 s plus CommonUtils.randomInRange(0, 7) seconds. For example, a random value
        // of 5 waits 7 s before timeoutRunnable runs.
        int delay = CommonUtils.randomInRange(0, 7) + 2;
        handler.postDelayed(timeoutRunnable, delay * 1000);
        rippleView.startRippleAnimation();
    }

    /**
     * The room type list request goes out through ApiController, and RoomsTypeCallback receives
     * the reply together with this activity.
     */
    public void startMatch() {
        ApiController.getInstance().fetchRoomsTypeList(new RoomsTypeCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer field is cleared after cancelling, so a second pass through this block does
        // nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (rippleView != null)
            rippleView.stopRippleAnimation();
        // posted runnables carry what == 0, so this also drops the pending match start
        handler.removeMessages(0);
    }

}
