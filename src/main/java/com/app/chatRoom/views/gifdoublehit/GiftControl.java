/*
 * Places incoming combo gift notices in a column of RoomContinueGiftView frames and picks the
 * extra effect for each notice. setGiftLayout must run first: it builds the frames and gives the
 * first two to a ComboAnimationDispatcher. loadGift compares frame visibility before and after
 * dispatch to tell a gift that took a free frame from a combo hit.
 */
package com.app.chatRoom.views.gifdoublehit;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.app.chatRoom.views.comboAnimation.ComboAnimationDispatcher;
import com.app.chatRoom.views.comboAnimation.RoomContinueGiftView;
import com.app.model.protocol.bean.GiftNotifyB;

/**
 * Shows combo ("double hit") gifts in a column of gift frames: a gift with the key of a shown one
 * adds to its combo, another takes a free frame.
 */
public class GiftControl {

    private Activity activity;
    private RoomContinueGiftView[] frames;
    private ComboAnimationDispatcher dispatcher;
    /**
     * GONE collapses idle frames so the visible ones close up; INVISIBLE keeps their space.
     */
    private boolean hideMode = true;
    private DefaultGiftAnimation customAnimation;
    private GiftDoubleHitListener listener;

    public GiftControl(Activity activity) {
        this.activity = activity;
    }

    public GiftControl setGiftLayout(LinearLayout giftLayout, int frameCount) {
        giftLayout.removeAllViews();
        // At least two frames are built, because the dispatcher takes frames[0] and frames[1]; a
        // count of 1 still builds 2.
        frames = new RoomContinueGiftView[Math.max(frameCount, 2)];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new RoomContinueGiftView(activity);
            frames[i].setVisibility(hideMode ? View.GONE : View.INVISIBLE);
            giftLayout.addView(frames[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        dispatcher = new ComboAnimationDispatcher(activity, frames[0], frames[1]);
        return this;
    }

    public GiftControl setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        if (frames != null) {
            for (RoomContinueGiftView frame : frames) {
                if (frame.getVisibility() != View.VISIBLE) {
                    frame.setVisibility(hideMode ? View.GONE : View.INVISIBLE);
                }
            }
        }
        return this;
    }

    public GiftControl setCustomAnimation(DefaultGiftAnimation customAnimation) {
        this.customAnimation = customAnimation;
        return this;
    }

    public GiftControl setListener(GiftDoubleHitListener listener) {
        this.listener = listener;
        return this;
    }

    public void loadGift(GiftNotifyB gift) {
        // Returns early if setGiftLayout has not run, or while the activity is finishing.
        if (gift == null || dispatcher == null || activity.isFinishing()) {
            return;
        }
        boolean[] shown = new boolean[frames.length];
        for (int i = 0; i < frames.length; i++) {
            shown[i] = frames[i].getVisibility() == View.VISIBLE;
        }
        dispatcher.dispatch(gift);
        // Example: frame 0 is visible and frame 1 is gone. If dispatch shows frame 1, frame 1
        // plays in and frame 0 gets nothing. If neither frame changes, frame 0 gets onDoubleHit.
        boolean tookFreeFrame = false;
        for (int i = 0; i < frames.length; i++) {
            if (!shown[i] && frames[i].getVisibility() == View.VISIBLE) {
                tookFreeFrame = true;
            }
        }
        for (int i = 0; i < frames.length; i++) {
            if (frames[i].getVisibility() != View.VISIBLE) {
                continue;
            }
            if (!shown[i] && customAnimation != null) {
                customAnimation.playIn(frames[i]);
            } else if (shown[i] && !tookFreeFrame && listener != null) {
                listener.onDoubleHit(frames[i], gift);
            }
        }
    }
}
