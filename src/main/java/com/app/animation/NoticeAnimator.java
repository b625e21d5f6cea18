/*
 * Shows a room notice by sliding a banner in from the right edge of its parent.
 * NoticeAnimStartListener then starts the marquee, and when it finishes, hideNotice slides the
 * banner out to the left and NoticeHideListener hides it. view, marqueeText and hidden are package
 * fields that these listeners read and write.
 */
package com.app.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.app.model.protocol.bean.RoomNotice;
import com.app.views.MarqueeTextView;

public class NoticeAnimator {

    /**
     * Static, so it keeps the last context, view and text view passed to getInstance until the
     * next call replaces them.
     */
    private static NoticeAnimator instance;
    private TranslateAnimation slideInAnim;
    private TranslateAnimation slideOutAnim;

    private Context context;

    View view;
    MarqueeTextView marqueeText;

    boolean hidden = false;

    /**
     * Only the first call builds the instance. Later calls return it after pointing it at
     * their context and views.
     */
    public static NoticeAnimator getInstance(Context context, View view, MarqueeTextView marqueeText) {
        if (instance == null) {
            instance = new NoticeAnimator(context, view, marqueeText);
        } else {
            instance.context = context;
            instance.view = view;
            instance.marqueeText = marqueeText;
        }
        return instance;
    }

    /**
     * Public, so callers can also build separate instances that getInstance does not hand out.
     */
    public NoticeAnimator(Context context, View view, MarqueeTextView marqueeText) {
        this.context = context;
        this.view = view;
        this.marqueeText = marqueeText;
    }

    public void showNotice(RoomNotice data) {
        view.setVisibility(View.VISIBLE);
        // clearAnimation drops any slide still running so the new slide-in starts cleanly.
        // Resetting hidden lets the next finished marquee hide the banner again, and the click
        // listener is replaced with one for this notice.
        view.clearAnimation();
        hidden = false;
        // Moves from one parent width to the right to 0 horizontally, with no vertical movement.
        slideInAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        slideInAnim.setDuration(500);
        slideInAnim.setInterpolator(new LinearInterpolator());
        slideInAnim.setRepeatCount(0);
        slideInAnim.setAnimationListener(new NoticeAnimStartListener(this, data));
        view.setOnClickListener(new NoticeClickListener(this, data));
        view.startAnimation(slideInAnim);
    }

    void hideNotice(View view_) {
        view_.clearAnimation();
        slideOutAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        slideOutAnim.setDuration(500);
        slideOutAnim.setRepeatCount(0);
        // setFillAfter keeps the banner at minus one parent width after the slide until
        // NoticeHideListener sets it GONE.
        slideOutAnim.setFillAfter(true);
        slideOutAnim.setInterpolator(new LinearInterpolator());
        slideOutAnim.setAnimationListener(new NoticeHideListener(this, view_));
        view_.startAnimation(slideOutAnim);
    }

}
