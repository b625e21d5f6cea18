/*
 * Controls a combo panel with a "continue" button. showCount displays the number with an animation
 * and restarts a 4-second countdown. CountdownTicker then steps the countdown images and hides the
 * root view when the time runs out. Tapping the continue layout hides the countdown, shows the
 * finger image and calls the listener. setListener must be called before that tap, because onClick
 * calls the listener without a null check.
 */
package com.app.chatRoom.medal;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.views.gifdoublehit.DoubleHitAnimator;
import com.app.chatroomwidget.R;

/**
 * 倒计时控制器
 */
public class CountdownView implements View.OnClickListener {

    /**
     * Shared with CountdownTicker, which makes it INVISIBLE when the countdown ends.
     */
    View rootView;
    private TextView numberText;
    private View countdownView;
    private View continueLayout;
    private ImageView fingerImage;
    private int pendingValue;
    /**
     * Non-null only while a countdown runs; it is set to null by a cancel or by
     * CountdownTicker.onFinish.
     */
    CountDownTimer timer = null;
    ImageView countdownImage;
    /**
     * Indexed by seconds left minus one, so index 0 is shown during the last second.
     */
    int[] countdownImages = {R.drawable.img_coundown_1, R.drawable.img_coundown_2, R.drawable.img_coundown_3};
    OnContinueListener listener;

    public CountdownView(View rootView) {
        this.rootView = rootView;
        initViews();
    }

    public void showCount(int nums) {
        // Cancels any running countdown first, so that two tickers never update the same image.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        numberText.setText(nums + "");
        ObjectAnimator anim = DoubleHitAnimator.createAnimator(numberText);
        anim.addListener(new CountdownAnimatorListener(this));
        anim.start();
        // Each new count restarts the full 4-second countdown.
        startCountdown();
    }

    private void initViews() {
        numberText = (TextView) rootView.findViewById(R.id.txt_continue_nums);
        countdownView = rootView.findViewById(R.id.view_countdown);
        countdownImage = (ImageView) rootView.findViewById(R.id.img_countdown);
        continueLayout = rootView.findViewById(R.id.layout_continue_bg);
        fingerImage = (ImageView) rootView.findViewById(R.id.img_finger);
        continueLayout.setOnClickListener(this);
    }

    /**
     * 设置下次发送值
     */
    public void setPendingValue(int pendingValue) {
        this.pendingValue = pendingValue;
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {

        // Hides the finger hint while counting; onClick reverses both visibilities.
        countdownView.setVisibility(View.VISIBLE);
        fingerImage.setVisibility(View.GONE);
        // 倒数4秒结束计时器
        timer = new CountdownTicker(this, 4000, 1000);

        timer.start();
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only continueLayout registers this listener in initViews, so this matches its taps.
        if (v == continueLayout) {
            countdownView.setVisibility(View.GONE);
            fingerImage.setVisibility(View.VISIBLE);
            listener.onContinue();
        }
    }

    public void setListener(OnContinueListener listener) {
        this.listener = listener;
    }

    public interface OnContinueListener {
        void onContinue();
    }

}
