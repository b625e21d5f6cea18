/*
 * FrameLayout that shows up to three cards from a CardAdapter, with the current card as the last
 * child so it is drawn on top. position is the adapter index of the top card. Every like, dislike
 * or finished swipe moves position forward by one and calls rebuild, which removes all children
 * and builds fresh card views. The OnCardListener is told about card changes, likes, dislikes and
 * when more data is needed, while the MatchCpView only gets the empty-stack toast. While animating
 * is set, touches and further swipes are ignored until the current swipe animation ends.
 */
package com.app.yuewangame.matchCP;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A stack of swipeable cards. The top card follows the finger; released far enough to the right
 * it counts as liked, to the left as disliked, otherwise it springs back. The cards below are
 * shifted down by the spacing. When one card is left, the listener is asked for more.
 */
public class CardView extends FrameLayout {
    /**
     * Maximum number of cards kept as children at once; only the top one reacts to touch.
     */
    private static final int VISIBLE_CARDS = 3;
    private CardAdapter<?> adapter;
    private OnCardListener cardListener;
    private MatchCpView listener;
    /**
     * Vertical offset in pixels between stacked cards. Only rebuild reads it, so a new value takes
     * effect at the next rebuild.
     */
    private int spacing;
    /**
     * Adapter index of the top card. It never decreases, so swiped items do not come back until
     * setAdapter resets it to 0.
     */
    private int position;
    private float downX;
    private float downY;
    private boolean animating;

    public interface OnCardListener {
        void onCardChanged(View itemView, int position);

        void onCardLike(View itemView);

        void onCardDislike(View itemView);

        void onRefresh();

        boolean isLoadDisabled();

        boolean isEmptyCard();

        void onStart();

        void onPause();

        void onResume();

        void onMusicPlayRequested(View itemView);

        boolean isMusicEnabled();
    }

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MatchCpView listener) {
        this.listener = listener;
    }

    public void setCardListener(OnCardListener cardListener) {
        this.cardListener = cardListener;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Starts again from the adapter's first item.
     */
    public void setAdapter(CardAdapter<?> adapter) {
        this.adapter = adapter;
        position = 0;
        rebuild();
    }

    public void swipeLike(boolean animate) {
        swipeTop(true, animate);
    }

    public void swipeDislike(boolean animate) {
        swipeTop(false, animate);
    }

    private View topCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Example: with 10 items at position 8 this gives min(3, 2) = 2 cards. If the data shrinks
        // below position, the count is zero or less and nothing is added.
        int count = Math.min(VISIBLE_CARDS, adapter.getCount() - position);
        // Cards are added from the deepest one up, so the item at position is added last and ends
        // on top. Card i sits spacing * i lower; for example, spacing 20 puts the third card 40 px
        // down.
        for (int i = count - 1; i >= 0; i--) {
            // convertView is always null here, so the adapter must build a new view on every call.
            View card = adapter.getCardView(position + i, null, this);
            card.setTranslationY(spacing * i);
            addView(card);
        }
        View top = topCard();
        if (top != null && cardListener != null) {
            cardListener.onCardChanged(top, position);
            if (cardListener.isMusicEnabled()) {
                cardListener.onMusicPlayRequested(top);
            }
        }
        // Asks for more data once at most one card is left, for example 5 items at position 4.
        // This runs on every rebuild in that state, including when the stack is empty, so
        // onRefresh can be called again.
        if (adapter.getCount() - position <= 1 && cardListener != null && !cardListener.isLoadDisabled()) {
            cardListener.onRefresh();
        }
        // The toast is skipped when the card listener reports isEmptyCard.
        if (top == null && listener != null && (cardListener == null || !cardListener.isEmptyCard())) {
            listener.showToast("没有更多了哦!");
        }
    }

    private void swipeTop(final boolean like, boolean animate) {
        final View top = topCard();
        if (top == null || animating) {
            return;
        }
        // The target is one and a half view widths to the side, so the card ends fully off screen;
        // for example, a dislike on a 1080 px wide view gives -1620 px.
        float target = (like ? 1 : -1) * getWidth() * 1.5f;
        if (!animate) {
            finishSwipe(top, like);
            return;
        }
        // Set before the animation starts, so touches and further swipes are ignored during the
        // 250 ms.
        animating = true;
        top.animate().translationX(target).rotation(like ? 20 : -20).setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is removed because ViewPropertyAnimator keeps it for later
                        // animations on the same view, such as a spring-back.
                        top.animate().setListener(null);
                        animating = false;
                        // finishSwipe runs only after the animation, so rebuild removes the card
                        // only once it is off screen.
                        finishSwipe(top, like);
                    }
                }).start();
    }

    private void finishSwipe(View top, boolean like) {
        if (cardListener != null) {
            if (like) {
                cardListener.onCardLike(top);
            } else {
                cardListener.onCardDislike(top);
            }
        }
        // position moves forward before rebuild, so the swiped item is dropped and the next one
        // becomes the top card.
        position++;
        rebuild();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        // Takes the gesture away from child views only when the move is mostly horizontal. For
        // example, dx 30 and dy 15 gives 30 > 25, so it is intercepted; vertical moves stay with
        // the children.
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY) + 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View top = topCard();
        // Returning false on ACTION_DOWN means this view gets none of the rest of that gesture.
        if (top == null || animating) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                top.setTranslationX(dx);
                // The tilt grows with the drag; dragging half the width gives 10 degrees.
                top.setRotation(dx / getWidth() * 20);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = top.getTranslationX();
                // The threshold is a quarter of the width, for example 270 px on a 1080 px view. A
                // cancelled gesture is judged the same way as a release, and shorter drags spring
                // back over 150 ms.
                if (Math.abs(moved) > getWidth() / 4f) {
                    swipeTop(moved > 0, true);
                } else {
                    top.animate().translationX(0).rotation(0).setDuration(150).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
