/*
 * Static helpers that move item views between slots held in an ItemPosition array, using
 * nineoldandroids animators. startFlowAnim runs a chain in which each step's end listener calls
 * the next step: animateFlowIn grows the view from its slot to its laid-out spot, animateBounce
 * pulses its scale, animateFlowMove shrinks it toward the target slot, animateFlowStep jumps it
 * there, and ShowEndListener leaves it hidden at that slot. startScroll and scrollOut slide a view
 * in from the right and, after a pause, out to the left. showFlowItems sends copies of one image
 * to several exit slots through moveItem, which keeps a static screen origin shared by all calls.
 * Every slot index used must lie inside the ItemPosition array.
 */
package com.app.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.List;

public class FlowAnimations {

    /**
     * Both are static, and only moveItem reads or sets them, so the origin is shared by every item
     * and every call; once firstRun is false it stays false.
     */
    private static boolean firstRun = true;
    private static int[] screenLocation;

    public static ViewGroup container;

    /**
     * Parks the view hidden at a fifth of its size, offset to slot id and 50 px above it; push
     * then decides whether it ends visible. animateFlowIn passes true to show it, and
     * ShowEndListener passes false to leave it hidden.
     */
    public static void prepareItem(View view, int id, boolean push, ItemPosition[] itemPositions) {
        view.setVisibility(View.GONE);
        ViewHelper.setScaleX(view, 0.2f);
        ViewHelper.setScaleY(view, 0.2f);
        ViewHelper.setTranslationX(view, itemPositions[id].translationX);
        ViewHelper.setTranslationY(view, itemPositions[id].translationY - 50);
        if (push) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the chain with slot 6 as from and id as the target slot, while position is the slot
     * the view first appears at.
     */
    public static void startFlowAnim(View view, int position, int id, ItemPosition[] itemPositions) {
        animateFlowIn(view, position, 6, id, itemPositions);
    }

    public static void animateFlowIn(final View view, final int position,
                                     final int from, final int to, final ItemPosition[] itemPositions) {
        prepareItem(view, position, true, itemPositions);
        // The animator starts by itself without a start() call. Moving translation to 0,0 carries
        // the view from its slot offset to its laid-out spot while it grows from 0.2 to 2.5 over
        // 500 ms; BounceEndListener then calls animateBounce with the same arguments.
        ViewPropertyAnimator.animate(view).translationX(0f).translationY(0f)
                .setInterpolator(new LinearInterpolator()).setDuration(500L)
                .rotation(0f).setStartDelay(30L).scaleX(2.5f).scaleY(2.5f)
                .setListener(new BounceEndListener(view, position, from, to, itemPositions));
    }

    /**
     * Sets translation to slot to minus slot from. For example, from (100,200) to (300,50) gives
     * 200,-150, and when to is 4 or 5 the 30 px shift makes it 170,-120. The view shrinks back to
     * 0.2 on the way, and MoveEndListener then calls animateFlowStep.
     */
    public static void animateFlowMove(final View imageView, final int srcPosition,
                                       final int from, final int to, final ItemPosition[] itemPositions) {
        //move
        float xPos = itemPositions[to].translationX - itemPositions[from].translationX;
        float yPos = itemPositions[to].translationY - itemPositions[from].translationY;
        if (to == 4 || to == 5) {
            xPos -= 30;
            yPos += 30;
        }

        ViewPropertyAnimator.animate(imageView).translationX(xPos).translationY(yPos)
                .setInterpolator(new LinearInterpolator()).setDuration(500L)
                .rotation(0f).setStartDelay(200L).scaleX(.2f).scaleY(.2f)
                .setListener(new MoveEndListener(imageView, srcPosition, from, to, itemPositions));
    }

    /**
     * Pulses both scales through 2.5, 1.5, 2.5, 1.5 together in 300 ms, starting from the 2.5 that
     * animateFlowIn left. ResetEndListener then calls animateFlowMove with the same arguments.
     */
    public static void animateBounce(final View imageView, final int srcPosition,
                                     final int from, final int to, final ItemPosition[] itemPositions) {
        AnimatorSet animatorSet = new AnimatorSet();

        //set animation
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 2.5f, 1.5f, 2.5f, 1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 2.5f, 1.5f, 2.5f, 1.5f);

        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(300L);
        animatorSet.start();


        animatorSet.addListener(new ResetEndListener(imageView, srcPosition, from, to, itemPositions));

    }

    /**
     * Moves translation to slot to minus slot from in 1 ms after a 100 ms delay, so the view lands
     * there almost at once. ShowEndListener then resets it, hidden, at slot to.
     */
    public static void animateFlowStep(final View imageView, final int srcPosition,
                                       final int from, final int to, final ItemPosition[] itemPositions) {
        float xPos = itemPositions[to].translationX - itemPositions[from].translationX;
        float yPos = itemPositions[to].translationY - itemPositions[from].translationY;
        if (to == 8) {
            xPos -= 30;
            yPos += 30;
        }

        ViewPropertyAnimator.animate(imageView).translationX(itemPositions[to].translationX - itemPositions[from].translationX).translationY(itemPositions[to].translationY - itemPositions[from].translationY)
                .setInterpolator(new LinearInterpolator()).setDuration(1L)
                .rotation(0f).setStartDelay(100L).scaleX(.2f).scaleY(.2f)
                .setListener(new ShowEndListener(imageView, to, itemPositions));
    }


    /**
     * Slides the view in from 500 px right of its spot over 500 ms, and ScrollEndListener then
     * calls beginScroll.
     */
    public static void startScroll(final View view, final TextView textView) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator flowX = ObjectAnimator.ofFloat(view,
                "translationX", 500f, 0f);
        flowX.setInterpolator(new LinearInterpolator());
        flowX.setDuration(500L);
        flowX.addListener(new ScrollEndListener(view, textView));
        flowX.start();
    }

    static void beginScroll(View view, TextView textView) {

        //Set focus to the text view first
        textView.requestFocus();

        scrollOut(view, textView);
    }

    /**
     * Holds the view in place for 2.5 s, then slides it 1000 px to the left over 500 ms.
     */
    static void scrollOut(View view, TextView textView) {

        ObjectAnimator scrollOut = ObjectAnimator.ofFloat(view,
                "translationX", 0f, -1000f);
        scrollOut.setDuration(500L);
        scrollOut.setInterpolator(new LinearInterpolator());
        scrollOut.setStartDelay(2500L);
        scrollOut.start();
        scrollOut.addListener(new EmptyAnimatorListener());

    }

    /**
     * transcriptViews needs at least exitPoints.size() children, each an ImageView; otherwise
     * getChildAt returns null or the cast fails. Child i takes rubberIv's drawable and flies to
     * slot exitPoints.get(i).
     */
    public static void showFlowItems(final ViewGroup transcriptViews, final ImageView rubberIv,
                                     final List<Integer> exitPoints, final ItemPosition[] itemPositions) {
        transcriptViews.setVisibility(View.VISIBLE);
        transcriptViews.getChildCount();
        for (int i = 0; i < exitPoints.size(); i++) {
            ImageView tempImage = (ImageView) transcriptViews.getChildAt(i);
            tempImage.setImageDrawable(rubberIv.getDrawable());
            transcriptViews.getChildAt(i).setVisibility(View.VISIBLE);
            moveItem(6, tempImage, exitPoints.get(i), itemPositions);
        }
    }

    /**
     * The target translation is the exit slot minus the on-screen origin measured on the very
     * first call. For example, slot (400,300) and origin (100,80) give 300,220, or 270,250 for
     * exit 8. The view shrinks to 0.2 over 1 s after a 200 ms delay, and ItemHideListener runs at
     * the end.
     */
    static void moveItem(final int from, final View view,
                         final int exit, final ItemPosition[] itemPositions) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // the first measured location is reused for every later item
        if (firstRun) {
            screenLocation = location;
        }
        firstRun = false;

        float xPos;
        float yPos;

        if (screenLocation != null) {
            xPos = itemPositions[exit].translationX - screenLocation[0];
            yPos = itemPositions[exit].translationY - screenLocation[1];
        } else {
            xPos = itemPositions[exit].translationX - location[0];
            yPos = itemPositions[exit].translationY - location[1];
        }

        if (exit == 8) {
            xPos -= 30;
            yPos += 30;
        }

        ViewPropertyAnimator.animate(view).translationX(xPos).translationY(yPos)
                .setInterpolator(new LinearInterpolator()).setDuration(1000L)
                .rotation(0f).setStartDelay(200L).scaleX(.2f).scaleY(.2f)
                .setListener(new ItemHideListener(view, itemPositions));
    }


    /**
     * Resets scale to 1 and translation to slot 6's offset, and push decides whether the view ends
     * visible.
     */
    public static void restoreItem(View view, int id, boolean push, ItemPosition[] itemPositions) {
        view.setVisibility(View.GONE);
        ViewHelper.setScaleX(view, 1f);
        ViewHelper.setScaleY(view, 1f);
        ViewHelper.setTranslationX(view, itemPositions[6].translationX);
        ViewHelper.setTranslationY(view, itemPositions[6].translationY);

        if (push) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like animateFlowIn, but slower: the image grows from slot p to its spot at 2.5x over 1 s
     * after 300 ms. ImageSlideListener receives the group and the message ids for the next step.
     */
    public static void startFlowGroup(List<Integer> message_ids, ViewGroup view_groups, ImageView view, int p, int id, ItemPosition[] itemPositions) {
        prepareItem(view, p, true, itemPositions);
        ViewPropertyAnimator.animate(view).translationX(0f).translationY(0f)
                .setInterpolator(new LinearInterpolator()).setDuration(1000L)
                .rotation(0f).setStartDelay(300L).scaleX(2.5f).scaleY(2.5f)
                .setListener(new ImageSlideListener(view, itemPositions, view_groups, message_ids));
    }

}
