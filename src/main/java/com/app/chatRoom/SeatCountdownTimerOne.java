/*
 * Runs the left-hand game animation for one result and reveals and reports the outcome as the
 * countdown passes. A single index means a one-picture game (mora, dice, number draw or coin
 * flip), shown when 3000 to 3499 ms remain. Three indexes mean the slot machine, which reveals its
 * columns one at a time in the 500 ms windows from 4499 ms down to 3000 ms. onFinish hides the
 * left views, cancels and clears activity.gameTimerOne, and may let emojis be sent again.
 */
package com.app.chatRoom;

import android.os.CountDownTimer;
import android.view.View;

import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.LiveSeatB;

import java.util.List;

class SeatCountdownTimerOne extends CountDownTimer
{
    final CpRoomActivity activity;
    /**
     * Result indexes into the picture arrays: one entry for a single-picture game, three (one per
     * column) for the slot machine.
     */
    final int[] seatIndexes;
    final String animType;
    final LiveSeatB seat;
    /**
     * Optional ids used as keys into seatColorArrays for the slot columns; when the list is not
     * empty it must hold at least three entries, one per column.
     */
    final List seatUserIds;
    /**
     * In onFinish, fromSelf and fromOther together decide whether giftReady is restored.
     */
    final boolean fromSelf;
    final boolean fromOther;

    SeatCountdownTimerOne(CpRoomActivity activity, long millisInFuture, long countDownInterval, int[] seatIndexes, String animType, LiveSeatB seat, List seatUserIds, boolean fromSelf, boolean fromOther)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.seatIndexes = seatIndexes;
        this.animType = animType;
        this.seat = seat;
        this.seatUserIds = seatUserIds;
        this.fromSelf = fromSelf;
        this.fromOther = fromOther;
    }

    @Override
    public void onFinish()
    {
        activity.laohujiView.setVisibility(View.GONE);
        // Cleanup runs only while the icon is still visible (0 is View.VISIBLE); it also clears
        // the shared drawable and the activity's reference to this timer.
        if (activity.laohujiIcon.getVisibility() == 0)
        {
            activity.laohujiIcon.setVisibility(View.GONE);
            activity.laohujiIcon.setImageDrawable(null);
            activity.laohujiImg1.setVisibility(View.GONE);
            activity.laohujiImg2.setVisibility(View.GONE);
            activity.laohujiImg3.setVisibility(View.GONE);
            activity.laohujiDrawable = null;
            activity.gameTimerOne.cancel();
            activity.gameTimerOne = null;
        }
        // Sending is re-enabled and the mask made transparent only when both flags are true;
        // SeatCountdownTimerTwo does this for fromSelf without fromOther.
        if (fromSelf && fromOther)
        {
            activity.giftReady = true;
            activity.grayMaskView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division groups the remaining time into 500 ms steps. For example, 3200 ms gives
        // 6, so this branch runs on any tick from 3000 to 3499 ms, and it stops the shared
        // animation for every game type, the slot machine included.
        if (millisUntilFinished / 500L == 6L)
        {
            if (activity.laohujiDrawable != null)
            {
                activity.laohujiDrawable.stop();
            }
            // Each single-picture game shows the picture at seatIndexes[0] and reports it. The
            // number draw instead reports the raw index through sendSequenceResult.
            if (seatIndexes.length == 1)
            {
                int anim[] = new int[1];
                if (animType.equals(CpRoomActivity.moraCode))
                {
                    activity.laohujiIcon.setImageResource(activity.moraArrays[seatIndexes[0]]);
                    anim[0] = activity.moraArrays[seatIndexes[0]];
                    activity.sendGameResult(seat, anim);
                } else
                if (animType.equals(CpRoomActivity.diceCode))
                {
                    activity.laohujiIcon.setImageResource(activity.diceArrays[seatIndexes[0]]);
                    anim[0] = activity.diceArrays[seatIndexes[0]];
                    activity.sendGameResult(seat, anim);
                } else
                if (animType.equals(CpRoomActivity.pumpingNumberCode))
                {
                    activity.laohujiIcon.setImageResource(activity.sequenceArrays[seatIndexes[0]]);
                    anim[0] = activity.sequenceArrays[seatIndexes[0]];
                    activity.sendSequenceResult(seat, seatIndexes[0]);
                } else
                if (animType.equals(CpRoomActivity.flipcoinCode))
                {
                    activity.laohujiIcon.setImageResource(activity.coinArrays[seatIndexes[0]]);
                    anim[0] = activity.coinArrays[seatIndexes[0]];
                    activity.sendGameResult(seat, anim);
                }
            }
        }
        // Slot machine: one column is revealed per tick step
        if (seatIndexes.length > 1 && animType.equals(CpRoomActivity.slotMachineCode))
        {
            // The array is local to each tick, so the report in the 6 step fills in all three
            // entries itself.
            int anim[] = new int[3];
            // Example: 4200 ms left gives 8 and reveals column one, 3700 gives 7 for column two,
            // and 3200 gives 6 for column three.
            if (millisUntilFinished / 500L == 8L)
            {
                activity.laohujiImages[0].setVisibility(View.VISIBLE);
                if (seatUserIds != null && seatUserIds.size() > 0)
                {
                    activity.laohujiImages[0].setImageResource(((int[])activity.seatColorArrays.get((Integer)seatUserIds.get(0)))[seatIndexes[0]]);
                    anim[0] = ((int[])activity.seatColorArrays.get((Integer)seatUserIds.get(0)))[seatIndexes[0]];
                } else
                {
                    // Without ids the columns use the fixed red, green and gold sets, and no
                    // result is reported.
                    activity.laohujiImages[0].setImageResource(activity.redColors[seatIndexes[0]]);
                }
            } else
            if (millisUntilFinished / 500L == 7L)
            {
                activity.laohujiImages[1].setVisibility(View.VISIBLE);
                if (seatUserIds != null && seatUserIds.size() > 0)
                {
                    activity.laohujiImages[1].setImageResource(((int[])activity.seatColorArrays.get((Integer)seatUserIds.get(1)))[seatIndexes[1]]);
                    anim[1] = ((int[])activity.seatColorArrays.get((Integer)seatUserIds.get(1)))[seatIndexes[1]];
                } else
                {
                    activity.laohujiImages[1].setImageResource(activity.greenColors[seatIndexes[1]]);
                }
            } else
            if (millisUntilFinished / 500L == 6L)
            {
                activity.laohujiImages[2].setVisibility(View.VISIBLE);
                if (seatUserIds != null && seatUserIds.size() > 0)
                {
                    activity.laohujiImages[2].setImageResource(((int[])activity.seatColorArrays.get((Integer)seatUserIds.get(2)))[seatIndexes[2]]);
                    anim[0] = ((int[])activity.seatColorArrays.get((Integer)seatUserIds.get(0)))[seatIndexes[0]];
                    anim[1] = ((int[])activity.seatColorArrays.get((Integer)seatUserIds.get(1)))[seatIndexes[1]];
                    anim[2] = ((int[])activity.seatColorArrays.get((Integer)seatUserIds.get(2)))[seatIndexes[2]];
                    // The slot result is reported only on the third reveal, and only when ids are
                    // present.
                    activity.sendGameResult(seat, anim);
                } else
                {
                    activity.laohujiImages[2].setImageResource(activity.goldColors[seatIndexes[2]]);
                }
            }
        }
    }


}
