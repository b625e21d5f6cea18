/*
 * Shows one combo gift banner: a sender-to-receiver line, the gift name with count and icon, a
 * background picked by total amount, and a counter built from digit images. showGift makes it
 * visible, plays an entrance animation and queues the first notification; handleGiftNotify queues
 * later ones. playNext shows a queued notification, pops the counter and restarts a hide timer.
 * The queue is drained after the entrance and after each pop, with the animating flag keeping pops
 * from overlapping. The hide timer or a server "over" notice runs the exit animation, and reset
 * empties the banner and makes it INVISIBLE.
 */
package com.app.chatRoom.views.comboAnimation;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.views.comboAnimation.easing.ElasticInterpolator;
import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;

import java.util.LinkedList;

public class RoomContinueGiftView extends CustomBaseViewRelative implements
        View.OnClickListener{

    private ImageView backgroundImage;

    /**
     * Indexed by digit value, so digitDrawables[7] is the image for 7.
     */
    private static final int[] digitDrawables = new int[]{
            R.drawable.comboanimation_text_0, R.drawable.comboanimation_text_1,
            R.drawable.comboanimation_text_2, R.drawable.comboanimation_text_3,
            R.drawable.comboanimation_text_4, R.drawable.comboanimation_text_5,
            R.drawable.comboanimation_text_6, R.drawable.comboanimation_text_7,
            R.drawable.comboanimation_text_8, R.drawable.comboanimation_text_9};
    /**
     * Index 0 is the ones place, 1 tens, 2 hundreds, matching the lookups in initViews.
     */
    private ImageView[] comboDigitViews;
    private ImageView creatorIcon;
    private TextView giftInfoText;
    private TextView giftDescText;
    private ImageView giftIcon;
    private View timesLayout;
    private final int[] backgroundDrawables = new int[]{R.drawable.comboanimation_bg_blue, R.drawable.comboanimation_bg_red, R.drawable.comboanimation_bg_pink};
    private ImageLoadPresenter imageLoadPresenter = new ImageLoadPresenter(-1);
    /**
     * Bound to the constructing thread's looper; it only runs the hide timer.
     */
    private Handler handler = new Handler();
    /**
     * Notifications waiting for their combo step; package-private because ScaleAnimationListener
     * polls it.
     */
    LinkedList<GiftNotifyB> giftQueue = new LinkedList<>();
    /**
     * True while the pop's scale animation runs; set and cleared by ScaleAnimationListener.
     */
    boolean animating = false;
    /**
     * Most recent exit animation, kept so a new combo can cancel it while it is still this view's
     * animation.
     */
    private AnimationSet exitAnimation = null;
    /**
     * A single instance, so removeCallbacks cancels the previously posted hide before a new one is
     * posted.
     */
    private Runnable hideRunnable;
    /**
     * Null means no gift is shown, and then tryMergeGift and tryReplaceGift both return false.
     */
    private GiftNotifyB currentGift;
    /**
     * Rebuilt by initAnimations on every showGift and reused for each combo step of that showing.
     */
    AnimationSet comboAnimationSet;
    private ScaleAnimation scaleAnimation;

    public RoomContinueGiftView(Context context) {
        this(context, null);
    }

    public RoomContinueGiftView(Context context, AttributeSet set) {
        super(context, set);
        hideRunnable = new HideRunnable(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_continue_gift;
    }

    @Override
    protected void initViews() {
        backgroundImage = findViewById(R.id.imgView_bg);
        comboDigitViews = new ImageView[3];
        comboDigitViews[0] = findViewById(R.id.imgView_combo_text_ones);
        comboDigitViews[1] = findViewById(R.id.imgView_combo_text_tens);
        comboDigitViews[2] = findViewById(R.id.imgView_combo_text_hundreds);
        timesLayout = findViewById(R.id.layout_times);
        creatorIcon = findViewById(R.id.img_creator_icon);
        creatorIcon.setOnClickListener(this);
        giftInfoText = findViewById(R.id.txt_gift_info);
        giftDescText = findViewById(R.id.txt_gift_desc);
        giftIcon = findViewById(R.id.img_gift_icon);
        // Kept invisible until setGiftDesc fills in the description.
        giftIcon.setVisibility(INVISIBLE);
    }

    private void setGiftInfo(GiftNotifyB giftNotifyB) {
        currentGift = giftNotifyB;
        String sourceName = giftNotifyB.getSender_nickname();
        // Names over four characters keep the first three plus an ellipsis: a 9-character name
        // becomes 3 characters and "...", while a 4-character name is kept whole.
        if (sourceName.length() > 4) {
            StringBuffer sb = new StringBuffer();
            sb.append(sourceName.substring(0, 3));
            sb.append("...");
            sourceName = sb.toString();
        }
        StringBuffer sb2 = new StringBuffer();
        sb2.append(sourceName);
        sb2.append(" 送 ");
        sb2.append(giftNotifyB.getReceiver_nickname());
        giftInfoText.setText(sb2);
        setGiftDesc(giftNotifyB);
        updateGiftVisuals(giftNotifyB);
    }

    private void setGiftDesc(GiftNotifyB giftNotifyB) {
        giftDescText.setText(giftNotifyB.getName() + "x" + giftNotifyB.getNum());
        giftIcon.setVisibility(VISIBLE);
    }

    private void updateGiftVisuals(GiftNotifyB giftNotifyB) {
        // With no URL the icon keeps whatever image it showed before.
        if (!TextUtils.isEmpty(giftNotifyB.getImage_small_url())) {
            imageLoadPresenter.displayImage(giftNotifyB.getImage_small_url(), giftIcon);
        }
        // Tiers use strict comparisons: 5001 and up is pink, 1001 to 5000 red, 1000 or less blue.
        if (giftNotifyB.getTotal_amount() > 5000)
            setBgResource(R.drawable.comboanimation_bg_pink);
        else if (giftNotifyB.getTotal_amount() > 1000)
            setBgResource(R.drawable.comboanimation_bg_red);
        else setBgResource(R.drawable.comboanimation_bg_blue);
    }

    public void setBgResource(int resource) {
        this.backgroundImage.setImageResource(resource);
    }

    /**
     * A matching non-empty key marks the same combo. The replace key, start and end counts and
     * type are copied into the gift already shown, which stays the same object. Nothing is redrawn
     * here.
     */
    public boolean tryMergeGift(GiftNotifyB giftNotifyB) {
        if (giftNotifyB == null
                || TextUtils.isEmpty(giftNotifyB.getKey())
                || currentGift == null
                || !giftNotifyB.getKey().equals(currentGift.getKey())) {
            return false;
        }
        currentGift.setReplace_key(giftNotifyB.getReplace_key());// 更新替换key
        currentGift.setContinue_start_num(giftNotifyB.getContinue_start_num());// 更新连击数
        currentGift.setContinue_end_num(giftNotifyB.getContinue_end_num());// 更新连击数
        currentGift.setType(giftNotifyB.getType());// 更新type
        return true;
    }

    /**
     * Adopts the incoming gift when it is worth strictly more, or when its replace key names the
     * shown gift's key. Either way the description, icon and background are redrawn, but the
     * sender and receiver line is not. The dispatcher calls this only after tryMergeGift fails.
     */
    public boolean tryReplaceGift(GiftNotifyB giftNotifyB) {
        if (giftNotifyB != null && currentGift != null
                && giftNotifyB.getTotal_amount() > currentGift.getTotal_amount()) {
            Logger.info("XX","连击动画:用价值高的:" + giftNotifyB.getTotal_amount()
                    + "替换" + currentGift.getTotal_amount() + "(" + giftNotifyB.getName()
                    + "替换" + currentGift.getName() + ")");
            currentGift = giftNotifyB;
            setGiftDesc(giftNotifyB);
            updateGiftVisuals(currentGift);
            return true;
        }
        if (giftNotifyB != null && !TextUtils.isEmpty(giftNotifyB.getReplace_key())
                && currentGift != null
                && giftNotifyB.getReplace_key().equals(currentGift.getKey())) {
            Logger.info("XX","连击动画:用" + giftNotifyB.getKey() + "替换这个key:"
                    + currentGift.getKey() + "(" + giftNotifyB.getName()
                    + "替换" + currentGift.getName() + ")");
            currentGift = giftNotifyB;
            setGiftDesc(giftNotifyB);
            updateGiftVisuals(currentGift);
            return true;
        }
        return false;
    }

    /**
     * The number must be at least 0; above 999 it shows as 999, because hundreds indexes
     * digitDrawables. For 257 the digits are
     * 2, 5 and 7. For 105 the tens place is shown as 0 because hundreds is non-zero; for 7 only
     * the ones place shows.
     */
    private void updateComboDigits(int number) {
        number = Math.min(number, 999);
        int hundreds = number / 100;
        // Places are found by subtraction: for 308, hundreds is 3, tens is (308 - 300) / 10 = 0
        // and ones is 308 - 300 - 0 = 8.
        int tens = (number - hundreds * 100) / 10;
        int ones = number - hundreds * 100 - tens * 10;
        if (hundreds <= 0) {
            comboDigitViews[2].setVisibility(GONE);
        } else {
            comboDigitViews[2].setImageResource(digitDrawables[hundreds]);
            comboDigitViews[2].setVisibility(VISIBLE);
        }

        if (tens <= 0 && hundreds <= 0) {
            comboDigitViews[1].setVisibility(GONE);
        } else {
            comboDigitViews[1].setImageResource(digitDrawables[tens]);
            comboDigitViews[1].setVisibility(VISIBLE);
        }

        // The ones place is always drawn; its visibility is left as the layout set it.
        comboDigitViews[0].setImageResource(digitDrawables[ones]);
        Logger.info("XX","连击动画:连击数"+ hundreds + "" + tens + "" + ones
                + "(" + number + ")");
    }

    public void showGift(GiftNotifyB giftNotifyB) {
        // Starts from a clean counter showing 1 with tens and hundreds hidden, before the real
        // start count is applied below.
        setVisibility(VISIBLE);
        comboDigitViews[2].setVisibility(GONE);
        comboDigitViews[1].setVisibility(GONE);
        comboDigitViews[0].setImageResource(digitDrawables[1]);
        giftIcon.setVisibility(INVISIBLE);
        this.setGiftInfo(giftNotifyB);
        updateComboDigits(giftNotifyB.getContinue_start_num());
        // The combo animation must exist before the queued gift plays, because the entrance
        // listener passes comboAnimationSet to playNext.
        initAnimations();
        // The first gift goes through the queue too. When the entrance ends it is polled and
        // replayed by playNext, moving the counter from the start count to the end count.
        giftQueue.offer(giftNotifyB);
        playShowAnimation(true);
    }

    public void handleGiftNotify(GiftNotifyB giftNotifyB) {
        // A type of "over" ends the banner at once, without touching the queue.
        if (giftNotifyB.getType() != null
                && giftNotifyB.getType().equals("over")) {
            Logger.info("XX","服务器通知动画结束");
            playExitAnimation();
        } else {
            boolean wasEmpty = giftQueue.isEmpty();
            giftQueue.offer(giftNotifyB);
            // Only a change from empty to non-empty starts playback; when items were already
            // queued, a pending listener drains them.
            if (wasEmpty) {
                // Stops a running exit animation so the banner stays on screen for the new combo.
                if (exitAnimation != null && exitAnimation == this.getAnimation()) {
                    exitAnimation.cancel();
                }
                // While a pop is running, ScaleAnimationListener polls this item when the pop
                // ends.
                if (!animating) {
                    playNext(comboAnimationSet, giftQueue.poll());
                }
            }
        }
    }

    private void initAnimations() {
        comboAnimationSet = new AnimationSet(true);
        // The counter shrinks from three times its size to normal around its centre while fading
        // in, over 250 ms with an elastic overshoot; fillAfter keeps the final state.
        scaleAnimation = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        comboAnimationSet.addAnimation(scaleAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        comboAnimationSet.addAnimation(alphaAnimation);
        ElasticInterpolator interpolator = new ElasticInterpolator(ElasticInterpolator.EaseType.OUT, 1.0f, 1.0f);
        comboAnimationSet.setInterpolator(interpolator);
        comboAnimationSet.setDuration(250);
        comboAnimationSet.setFillAfter(true);
        scaleAnimation.setAnimationListener(new ScaleAnimationListener(this));// 在动画播放后设置"播放中"标志为false
    }

    private void playShowAnimation(boolean isFirst) {
        final int showDuration = getResources().getInteger(R.integer.continue_gift_show_duration);
        Animation aniIcon = AnimationUtils.loadAnimation(getContext(), R.anim.continue_gift_show);
        aniIcon.setFillAfter(true);
        // The icon uses the same entrance animation offset by its duration, so it appears only
        // after the banner has arrived.
        aniIcon.setStartOffset(showDuration);
        giftIcon.startAnimation(aniIcon);
        Animation ani = AnimationUtils.loadAnimation(getContext(), R.anim.continue_gift_show);
        // The only caller passes true, so this listener drains the queue rather than scheduling an
        // exit.
        ani.setAnimationListener(new QueueAdvanceListener(isFirst));
        this.startAnimation(ani);
    }

    /**
     * The flag picks what follows the entrance: true plays the next queued notification, false
     * posts DelayedExitRunnable to leave one second later.
     */
    class QueueAdvanceListener implements Animation.AnimationListener {
        /**
         * Exposes the enclosing view to DelayedExitRunnable.
         */
        final RoomContinueGiftView outer = RoomContinueGiftView.this;
        private boolean autoHide;

        QueueAdvanceListener(boolean isFirst) {
            autoHide = isFirst;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!autoHide) {
                // This is the view's own postDelayed, not the shared handler, so
                // handler.removeCallbacks(hideRunnable) does not cancel it.
                postDelayed(new DelayedExitRunnable(this), 1000);
            } else {
                if (!giftQueue.isEmpty()) {
                    playNext(comboAnimationSet, giftQueue.poll());
                }
            }
        }
    }

    final void playExitAnimation() {
        final int showDuration = getResources().getInteger(R.integer.continue_gift_show_duration);
        exitAnimation = new AnimationSet(true);
        // Slides up by the view's current height while fading out; each call builds a new set and
        // replaces the stored one.
        TranslateAnimation transAnimation = new TranslateAnimation(0, 0, 0, -getHeight());
        exitAnimation.addAnimation(transAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.addAnimation(alphaAnimation);
        transAnimation.setAnimationListener(new ExitAnimationListener(this));
        exitAnimation.setDuration(showDuration);
        startAnimation(exitAnimation);
    }

    final void reset() {
        Logger.info("XX","动画结束");
        // With currentGift and the queue cleared, a later gift cannot merge into this banner, and
        // INVISIBLE marks it free for the dispatcher.
        currentGift = null;
        if (giftQueue != null) giftQueue.clear();
        setVisibility(INVISIBLE);
    }

    /**
     * comboAnimation is applied to the counter only; the banner itself does not move.
     */
    final void playNext(Animation comboAnimation, GiftNotifyB giftNotifyB) {
        refreshGift(giftNotifyB);
        updateComboDigits(giftNotifyB.getContinue_end_num());
        if (timesLayout != null) {
            timesLayout.startAnimation(comboAnimation);
        }
        handler.removeCallbacks(hideRunnable);
        // Each combo step restarts the 3888 ms countdown, so the banner leaves that long after the
        // last step unless another arrives.
        handler.postDelayed(hideRunnable, 3888L);
    }

    private void refreshGift(GiftNotifyB giftNotifyB) {
        // Swaps only the description, and only when the id changes; background and icon stay as
        // set earlier, and nothing happens when no gift is shown.
        if (giftNotifyB != null
                && currentGift != null
                && giftNotifyB.getId() != currentGift.getId()) {
            currentGift = giftNotifyB;
            setGiftDesc(currentGift);
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
