/*
 * Drives the two PK score panels of a chat room: a small strip and a big panel, each inflated
 * lazily from a ViewStub in the activity. update is the entry point for each PK message. It
 * inflates and binds the panels, picks the visible one, and fills avatars, names, scores and the
 * progress bars. On a round-start message it also begins a CountdownTask on the shared handler. An
 * over message makes showResult paint win, loss or draw icons and post a ResultResetTask that
 * hides both panels. The listener classes in this package read and write the package-private view
 * and user fields directly.
 */
package com.app.chatRoom.medal;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.chatRoom.view.PkUserView;
import com.app.model.protocol.PkActionInfoP;
import com.app.model.protocol.bean.PkUserB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;

public class PkController {

    private SeekBar smallSeekBar;
    private Dialog dialog;
    /**
     * Null until the small stub is inflated; the listener classes test this to tell first use from
     * reuse.
     */
    View smallView;
    View bigView;
    ViewStub smallViewStub;
    ViewStub bigViewStub;
    private Activity activity;
    /**
     * Users from the latest non-over update; showResult decides the outcome from these, and avatar
     * taps forward them.
     */
    PkUserB leftUser;
    PkUserB rightUser;
    private CircleImageView smallLeftAvatar;
    private CircleImageView smallRightAvatar;
    private CircleImageView bigLeftAvatar;
    private CircleImageView bigRightAvatar;
    private TextView smallLeftScore;
    private TextView smallRightScore;
    private TextView bigRightScore;
    private TextView bigLeftScore;
    private TextView bigLeftName;
    private TextView bigRightName;
    private ImageView smallLeftResult;
    private ImageView smallRightResult;
    private ImageView bigLeftResult;
    private ImageView bigRightResult;
    /**
     * Highest scores shown so far this round; a lower incoming score leaves the text unchanged.
     * Both reset to 0 on a round-start message and after a result.
     */
    private int lastLeftScore = 0;
    private int lastRightScore = 0;
    TextView smallTimeText;
    TextView bigTimeText;
    TextView bigCountdownText;
    private SeekBar bigSeekBar;
    ImageView bigPkIcon;
    /**
     * Recorded when a countdown starts and cleared by showResult.
     */
    private PkUserB lastLeftUser;
    private PkUserB lastRightUser;
    private TextView pkTypeText;
    private View closeButton;
    /**
     * Callback that receives avatar taps through showPkUser and the outcome through
     * showPkUserName.
     */
    PkUserView listener;
    private ImageLoadPresenter imageLoader;
    /**
     * Created in the constructor with no Looper argument, so it binds to the constructing thread's
     * Looper; it runs CountdownTask and ResultResetTask, and clearing all its callbacks stops
     * both.
     */
    Handler handler;

    public PkController(Activity activity, PkUserView listener) {

        // Only the stubs are looked up here; initSmallView and initBigView find the panels'
        // children after inflation.
        smallViewStub = (ViewStub) activity.findViewById(R.id.pk_small_view);
        bigViewStub = (ViewStub) activity.findViewById(R.id.pk_big_view);
        this.activity = activity;
        this.listener = listener;
        imageLoader = new ImageLoadPresenter(R.drawable.img_load_default);
        handler = new Handler();
    }


    /**
     * Hides whichever panels exist without stopping the countdown; cancelCountdown does that
     * separately.
     */
    public void hideViews() {
        if (smallView != null) {
            smallView.setVisibility(View.GONE);
        }
        if (bigView != null) {
            bigView.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the panel switchers and avatar listeners; closeButton and the big avatars are used
     * without a null check, so initBigView must have run first.
     */
    private void bindClickListeners() {
        if (smallView != null) {
            smallView.setOnClickListener(new SmallToBigListener(this));
        }
        closeButton.setOnClickListener(new BigToSmallListener(this));
        bigLeftAvatar.setOnClickListener(new LeftAvatarClickListener(this));
        bigRightAvatar.setOnClickListener(new RightAvatarClickListener(this));
    }


    public void update(PkActionInfoP info) {
        // A message missing either user is ignored entirely, including an over message.
        if (info == null || info.getLeft_pk_user() == null || info.getRight_pk_user() == null) {
            return;
        }
        // actionType 1 marks the start of a round, so the score floors drop back to 0.
        if (info.actionType == 1) {
            lastLeftScore = lastRightScore = 0;
        }
        // The over path never reads this message's users; the outcome comes from the users stored
        // by earlier updates.
        if (info.isIs_over()) {
            showResult();
            listener.showPkUserName(info.getResult());

        } else {
            // The big panel is inflated and bound first and starts hidden; the host branch and
            // fillBigView below use its views, so both panels must exist past this point.
            if (bigView == null) {
                bigView = bigViewStub.inflate();
                initBigView();
                bigView.setVisibility(View.GONE);
            }
            if (smallView == null) {
                smallView = smallViewStub.inflate();
                initSmallView();
            }
            // The host gets the big panel; other viewers keep the big panel if they opened it, and
            // otherwise see the small one.
            if (info.ishost) {
                bigView.setVisibility(View.VISIBLE);
                smallView.setVisibility(View.GONE);
                bigTimeText.setVisibility(View.INVISIBLE);
            } else {
                if (bigView.getVisibility() == View.VISIBLE) {
                    smallView.setVisibility(View.GONE);
                } else {
                    smallView.setVisibility(View.VISIBLE);
                    bigView.setVisibility(View.GONE);
                }

            }

            // Result icons from a finished round are hidden while a round is running.
            smallLeftResult.setVisibility(View.INVISIBLE);
            smallRightResult.setVisibility(View.INVISIBLE);
            bigRightResult.setVisibility(View.INVISIBLE);
            bigLeftResult.setVisibility(View.INVISIBLE);

            leftUser = info.getLeft_pk_user();
            rightUser = info.getRight_pk_user();
            if (!TextUtils.isEmpty(leftUser.getAvatar_small_url()) && smallLeftAvatar != null) {
                imageLoader.displayImage(leftUser.getAvatar_small_url(), smallLeftAvatar);
            }

            if (!TextUtils.isEmpty(rightUser.getAvatar_small_url()) && smallRightAvatar != null) {
                imageLoader.displayImage(rightUser.getAvatar_small_url(), smallRightAvatar);
            }

            // Example: with 40 already shown, an incoming 35 is skipped, while 45 is shown and
            // becomes the new floor.
            if (lastLeftScore <= leftUser.getScore() && smallLeftScore != null) {
                smallLeftScore.setText(leftUser.getScore() + "");
                lastLeftScore = leftUser.getScore();
            }

            if (lastRightScore <= rightUser.getScore() && smallRightScore != null) {
                smallRightScore.setText(rightUser.getScore() + "");
                lastRightScore = rightUser.getScore();
            }
            // expire_at is compared in epoch seconds, so the countdown starts only on a
            // round-start message whose expiry is still ahead; later score updates do not restart
            // it.
            if (info.getExpire_at() > (int) (System.currentTimeMillis() / 1000) && info
                    .actionType == 1) {//第一次请求的时候开始pk
                bigPkIcon.setVisibility(View.VISIBLE);
                bigCountdownText.setVisibility(View.INVISIBLE);
                smallTimeText.setText(CommonUtils.formatDuration(getRemainingSeconds(info)));

                // Clearing every pending callback first leaves a single CountdownTask chain, and
                // also cancels a pending ResultResetTask that would hide the fresh panels.
                handler.removeCallbacksAndMessages(null);
                startCountdown(info);
                lastLeftUser = info.getLeft_pk_user();
                lastRightUser = info.getRight_pk_user();
            }

            //大PK框显示
            fillBigView(info);

        }
    }

    /**
     * Expiry minus current epoch seconds, truncated to int; e.g. expire_at 1000 with the clock at
     * 925400 ms gives 75, and a past expiry gives a negative value.
     */
    final int getRemainingSeconds(PkActionInfoP info) {
        return (int) (info.getExpire_at() - System.currentTimeMillis() / 1000);
    }

    private void startCountdown(PkActionInfoP info) {
        // The first tick runs one second later; update has already written the starting time to
        // the small timer.
        handler.postDelayed(new CountdownTask(this,info), 1000);

    }


    /**
     * Removes every pending callback on the handler, which stops the countdown and any scheduled
     * panel reset.
     */
    public void cancelCountdown() {
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Reads leftUser and rightUser rather than info's users, so update must store them first; only
     * the PK type comes from info.
     */
    void fillBigView(PkActionInfoP info) {
        if (bigView != null) {
            //大PK框显示
            if (!TextUtils.isEmpty(leftUser.getAvatar_small_url())) {
                imageLoader.displayImage(leftUser.getAvatar_small_url(), bigLeftAvatar);
            }

            if (!TextUtils.isEmpty(rightUser.getAvatar_small_url())) {
                imageLoader.displayImage(rightUser.getAvatar_small_url(), bigRightAvatar);
            }
            if (!TextUtils.isEmpty(leftUser.getNickname())) {
                bigLeftName.setText(leftUser.getNickname());
            }
            if (!TextUtils.isEmpty(rightUser.getNickname())) {
                bigRightName.setText(rightUser.getNickname());

            }


            // Unlike the small panel, these checks do not advance the floors; update has already
            // raised them, so an equal score passes and is shown.
            if (lastLeftScore <= leftUser.getScore()) {
                bigLeftScore.setText(String.valueOf(leftUser.getScore()));
            }
            if (lastRightScore <= rightUser.getScore()) {
                bigRightScore.setText(String.valueOf(rightUser.getScore()));

            }
            // Any non-empty type other than the user-count type gets the gift-value label; an
            // empty type leaves the previous label in place.
            if (!TextUtils.isEmpty(info.getPk_type())) {
                if (info.getPk_type().equals(PkActionInfoP.PkType.TYPE_USER_NUM.getValue())) {
                    pkTypeText.setText("本轮按人数投票");
                } else pkTypeText.setText("本轮按礼物价值投票");
            }

            // Two zero scores, or scores summing to zero, put both bars at the midpoint.
            if (leftUser.getScore() == 0 && rightUser.getScore() == 0) {
                bigSeekBar.setProgress(50);
                if (smallSeekBar != null) {
                    smallSeekBar.setProgress(50);
                }
            } else if ((leftUser.getScore() + rightUser.getScore()) == 0) {
                bigSeekBar.setProgress(50);
                if (smallSeekBar != null) {
                    smallSeekBar.setProgress(50);
                }
            } else {
                // The left share in percent by integer division, clamped to 1..99 so neither side
                // looks empty or full: 30 vs 70 gives 30, 1 vs 999 gives 0 and becomes 1, 1000 vs
                // 0 gives 100 and becomes 99.
                int progress = leftUser.getScore() * 100 / (leftUser.getScore() + rightUser.getScore());
                progress = progress <= 0 ? 1 : progress;
                progress = progress >= 100 ? 99 : progress;
                if (smallSeekBar != null) {
                    smallSeekBar.setProgress(progress);
                }
                bigSeekBar.setProgress(progress);
            }

        }
    }

    /**
     * Does nothing until an update has stored both users.
     */
    private void showResult() {

        if (leftUser != null && rightUser != null) {
            if (smallView != null) {
                smallLeftResult.setVisibility(View.VISIBLE);
                smallRightResult.setVisibility(View.VISIBLE);
                smallTimeText.setText("结束");
            }

            if (bigView != null) {
                bigRightResult.setVisibility(View.VISIBLE);
                bigLeftResult.setVisibility(View.VISIBLE);
                bigTimeText.setVisibility(View.VISIBLE);
                bigCountdownText.setVisibility(View.INVISIBLE);
                bigPkIcon.setVisibility(View.VISIBLE);
                bigTimeText.setText("结束");
            }

            // The outcome is decided before the scores are zeroed below; a tie puts the equal icon
            // on both sides.
            if (leftUser.getScore() == rightUser.getScore()) {
                bigLeftResult.setImageResource(R.drawable.img_room_big_equal);
                bigRightResult.setImageResource(R.drawable.img_room_big_equal);
            } else if (leftUser.getScore() > rightUser.getScore()) {
                bigLeftResult.setImageResource(R.drawable.img_room_big_win);
                bigRightResult.setImageResource(R.drawable.img_room_big_fail);
            } else {
                bigLeftResult.setImageResource(R.drawable.img_room_big_fail);
                bigRightResult.setImageResource(R.drawable.img_room_big_win);
            }

            // Resetting the floors and the stored users' scores lets the next round display from
            // zero.
            lastLeftScore = lastRightScore = 0;

            lastLeftUser = null;
            lastRightUser = null;

            leftUser.setScore(0);
            rightUser.setScore(0);

            // The result stays on screen for 500 ms before ResultResetTask hides both panels.
            handler.postDelayed(new ResultResetTask(this), 500);
        }
    }

    //初始化小PK框
    final void initSmallView() {
        // Binds the small panel's children and makes a tap open the big panel; the seek bar's
        // thumb must be an AnimationDrawable, or the cast throws ClassCastException.
        if (smallView != null) {
            smallLeftAvatar = (CircleImageView) smallView.findViewById(R.id.iv_pk_left_avatar);
            smallRightAvatar = (CircleImageView) smallView
                    .findViewById(R.id.iv_pk_right_avatar);
            smallLeftResult = (ImageView) smallView.findViewById(R.id.iv_small_result_1);
            smallRightResult = (ImageView) smallView.findViewById(R.id.iv_small_result_2);
            smallLeftScore = (TextView) smallView.findViewById(R.id.txt_left_score);
            smallRightScore = (TextView) smallView.findViewById(R.id.txt_right_score);
            smallTimeText = (TextView) smallView.findViewById(R.id.txt_time);
            smallSeekBar = (SeekBar) smallView
                    .findViewById(R.id.seekBar_pk_small);
            smallView.setOnClickListener(new SmallViewClickListener(this));
            ((AnimationDrawable) smallSeekBar.getThumb()).start();
        }
    }

    //初始化大PK框

    final void initBigView() {
        // Binds the big panel's children, starts its thumb animation under the same
        // AnimationDrawable requirement, and wires the close button back to the small panel and
        // both avatars to showPkUser.
        if (bigView != null) {
            closeButton = bigView.findViewById(R.id.ll_close);
            bigLeftAvatar = (CircleImageView) bigView.findViewById(R.id.iv_big_avatar_1);
            bigRightAvatar = (CircleImageView) bigView.findViewById(R.id.iv_big_avatar_2);
            bigLeftResult = (ImageView) bigView.findViewById(R.id.iv_big_result_1);
            bigRightResult = (ImageView) bigView.findViewById(R.id.iv_big_result_2);
            bigLeftName = (TextView) bigView.findViewById(R.id.txt_big_name_1);
            bigRightName = (TextView) bigView.findViewById(R.id.txt_big_name_2);
            bigLeftScore = (TextView) bigView.findViewById(R.id.txt_big_count_1);
            bigRightScore = (TextView) bigView.findViewById(R.id.txt_count_2);
            bigTimeText = (TextView) bigView.findViewById(R.id.txt_big_time);
            bigCountdownText = (TextView) bigView.findViewById(R.id.tv_big_coundown_time);
            bigPkIcon = (ImageView) bigView.findViewById(R.id.iv_big_pk);
            bigSeekBar = (SeekBar) bigView.findViewById(R.id.seekBar_pk);
            pkTypeText = (TextView) bigView.findViewById(R.id.tv_pk_type);
            ((AnimationDrawable) bigSeekBar.getThumb()).start();
            closeButton.setOnClickListener(new BigCloseClickListener(this));
            bigLeftAvatar.setOnClickListener(new BigLeftAvatarClickListener(this));
            bigRightAvatar.setOnClickListener(new BigRightAvatarClickListener(this));
        }

    }


}
