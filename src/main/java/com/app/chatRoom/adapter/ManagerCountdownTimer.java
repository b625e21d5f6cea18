/*
 * Countdown for one time-limited manager row. Each tick writes the time left as hh:mm:ss into the
 * row's time text, and when the countdown ends it asks the presenter to remove that manager from
 * the adapter's room. RoomManagerAdapter creates, starts and tracks these timers and cancels one
 * when its row is rebound.
 */
package com.app.chatRoom.adapter;

import android.os.CountDownTimer;

import com.app.model.protocol.bean.RManagerB;

import java.text.DecimalFormat;

class ManagerCountdownTimer extends CountDownTimer {
    final RoomManagerAdapter outer;

    final RoomManagerAdapter.RoomManagerViewHolder holder;
    final RManagerB manager;

    ManagerCountdownTimer(final RoomManagerAdapter outer, long millisInFuture, long countDownInterval, RoomManagerAdapter.RoomManagerViewHolder holder, RManagerB manager) {
        super(millisInFuture, countDownInterval);
        this.outer = outer;
        this.holder = holder;
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //刷新TextView上显示的剩余时间
        String hh = new DecimalFormat("00").format(millisUntilFinished / 3600000);
        // Example: 3,725,000 ms left gives hours 3725000 / 3600000 = 1, minutes 125000 / 60000 = 2
        // and seconds 5000 / 1000 = 5, shown as 01:02:05; the "00" pattern sets only a minimum
        // width, so 100 hours or more shows three digits.
        String mm = new DecimalFormat("00").format(millisUntilFinished % 3600000 / (60000));
        String ss = new DecimalFormat("00").format(millisUntilFinished % 60000 / 1000);
        String countDownTimer = new String(hh + ":" + mm + ":" + ss);
        holder.timeText.setText(countDownTimer);
    }

    /**
     * Runs once when the time is up, and also at once if the timer was started with zero or
     * negative time left.
     */
    @Override
    public void onFinish() {
        //倒计时结束
        outer.actionHandler.removeManager(outer.roomId, manager.getUser_id());
    }
}
