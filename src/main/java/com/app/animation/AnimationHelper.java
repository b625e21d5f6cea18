/*
 * Drives item and text animations as chains of animator listeners. In the entry chain, animateIn
 * calls animateInWithListener, which grows the view to scale 2.5 at its layout position.
 * PulseEndListener then runs pulseScale, PulseListener runs slideItem toward slot toIndex,
 * SlideEndListener runs slideToFinal, and FinalSlideListener hides the view. In the group chain,
 * animateGroupIn leads through GroupFinishListener to populateGroup, which slides each child to
 * its slot; HideResetListener then returns each child to slot 9, hidden. Text enters through
 * slideInText, and TextSlideInListener sends it out through slideOutText. All steps read slot
 * offsets from one shared ItemPosition array indexed by slot number.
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

public class AnimationHelper {

    /**
     * Static and shared by all calls. It is true only until the first slideFromLocation call
     * records that view's screen location.
     */
    private static boolean isFirstLocation = true;
    /**
     * Screen location from the first slideFromLocation call. Every later call measures its slide
     * from this point instead of from its own view, as long as the class stays loaded.
     */
    private static int[] cachedLocation;

    // 初始化信息
    public static void prepareItem(View view, int endIndex, boolean appear, ItemPosition[] positions) {
        // Hides the view, shrinks it to 0.2 and offsets it to slot endIndex's translation lifted
        // by 50 px. For example, a slot at (120, 300) places it at (120, 250). The view is shown
        // again only when appear is true.
        view.setVisibility(View.GONE);
        ViewHelper.setScaleX(view, 0.2f);
        ViewHelper.setScaleY(view, 0.2f);
        ViewHelper.setTranslationX(view, positions[endIndex].translationX);
        ViewHelper.setTranslationY(view, positions[endIndex].translationY - 50);
        if (appear) {
            view.setVisibility(View.VISIBLE);
        }
    }

    // 动画开始
    public static void animateIn(final View view, final int startIndex, final int endIndex, final ItemPosition[] positions) {
        animateInWithListener(view, startIndex, 9, endIndex, positions);
    }

    public static void animateInWithListener(final View view, final int startIndex, int formIndex, final int toIndex, final ItemPosition[] positions) {
        // From slot startIndex's offset, the view animates back to translation 0 and up to scale
        // 2.5 over 500 ms after a 30 ms delay. PulseEndListener then continues the chain.
        prepareItem(view, startIndex, true, positions);
        ViewPropertyAnimator.animate(view)
                .translationX(0.0F)
                .translationY(0.0F)
                .setInterpolator(new LinearInterpolator())
                .setDuration(500L)
                .rotation(0.0f)
                .setStartDelay(30L)
                .scaleX(2.5f)
                .scaleY(2.5f)
                .setListener(new PulseEndListener(view, startIndex, formIndex, toIndex, positions));
    }

    // 动画执行
    public static void slideItem(final View view, final int startIndex, final int formIndex, final int toIndex, final ItemPosition[] positions) {
        // The target is the offset between the two slots, not an absolute position. For example,
        // toIndex at x 300 and formIndex at x 100 give dx 200. For slot 8 the target moves 30 left
        // and 30 down, giving dx 170 and dy + 30.
        float dx = positions[toIndex].translationX - positions[formIndex].translationX;
        float dy = positions[toIndex].translationY - positions[formIndex].translationY;
        if (toIndex == 8) {
            dx -= 30;
            dy += 30;
        }
        // Shrinks from the pulse's final scale of 1.5 to 0.2 while sliding, over 500 ms after a
        // 200 ms delay.
        ViewPropertyAnimator.animate(view)
                .translationX(dx)
                .translationY(dy)
                .setInterpolator(new LinearInterpolator())
                .setDuration(500L)
                .rotation(0.0f)
                .setStartDelay(200L)
                .scaleX(0.2f)
                .scaleY(0.2f)
                .setListener(new SlideEndListener(view, startIndex, formIndex, toIndex, positions));
    }

    //动画变换
    public static void pulseScale(final View view, final int startIndex, final int formIndex, final int toIndex, final ItemPosition[] positions) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The four keyframes are spread over 300 ms, so the view beats twice and ends at scale
        // 1.5, the size slideItem starts from.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", new float[]{2.5f, 1.5f, 2.5f, 1.5f});
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", new float[]{2.5f, 1.5f, 2.5f, 1.5f});
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.setDuration(300L);
        animatorSet.start();
        animatorSet.addListener(new PulseListener(view, startIndex, formIndex, toIndex, positions));
    }

    // 动画演变
    public static void slideToFinal(final View view, final int startIndex, final int formIndex, final int toIndex, final ItemPosition[] poss) {
        float dx = poss[toIndex].translationX - poss[formIndex].translationX;
        float dy = poss[toIndex].translationY - poss[formIndex].translationY;
        if (toIndex == 8) {
            dx -= 30;
            dy += 30;
        }

        // A 1 ms duration after a 100 ms delay makes this an almost instant set to the slot
        // difference at scale 0.2. FinalSlideListener then hides the view.
        ViewPropertyAnimator.animate(view)
                .translationX(poss[toIndex].translationX - poss[formIndex].translationX)
                .translationY(poss[toIndex].translationY - poss[formIndex].translationY)
                .setInterpolator(new LinearInterpolator())
                .setDuration(1L)
                .rotation(0.0f)
                .setStartDelay(100L)
                .scaleX(0.2f)
                .scaleY(0.2f)
                .setListener(new FinalSlideListener(view, toIndex, poss));
    }

    // 文本入场
    public static void slideInText(View target, final TextView text) {
        target.setVisibility(View.VISIBLE);
        // Enters from 500 px right of its layout position to 0 over 500 ms. The view is made
        // visible first so the slide can be seen.
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "translationX", new float[]{500f, 0f});
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(500L);
        anim.addListener(new TextSlideInListener(target, text));
        anim.start();
    }

    static void focusAndSlideOut(View view, final TextView textView) {
        textView.requestFocus();
        slideOutText(view, textView);
    }

    // 文字退场
    static void slideOutText(View view, final TextView text) {
        // Leaves 1000 px to the left after staying on screen for 2500 ms, and keeps that offset
        // afterwards.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", new float[]{0f, -1000f});
        anim.setDuration(500L);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(2500L);
        anim.start();
        anim.addListener(new IdleAnimatorListener());
    }

    //填充区域
    public static void populateGroup(ViewGroup viewGroup, ImageView image, List<Integer> ids, ItemPosition[] positions) {
        viewGroup.setVisibility(View.VISIBLE);
        int count = viewGroup.getChildCount();
        // Loops over ids, not over the children. The group needs at least ids.size() children,
        // each an ImageView, or getChildAt or the cast fails. Child i takes image's drawable and
        // slides to slot ids.get(i).
        for (int i = 0; i < ids.size(); i++) {
            ImageView imageView = (ImageView) viewGroup.getChildAt(i);
            imageView.setImageDrawable(image.getDrawable());
            viewGroup.getChildAt(i).setVisibility(View.VISIBLE);
            slideFromLocation(9, imageView, ids.get(i), positions);
        }
    }

    //滑动到指定位置
    static void slideFromLocation(final int startIndex, final View view, final int toIndex, final ItemPosition[] positions) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // Only the first call fills the cache, and cachedLocation stays non-null afterwards. Later
        // calls therefore subtract the first view's position; for example, slot x 400 minus cached
        // x 100 gives dx 300.
        if (isFirstLocation) {
            cachedLocation = loc;
        }
        float dx;
        float dy;
        isFirstLocation = false;
        if (cachedLocation != null) {
            dx = positions[toIndex].translationX - cachedLocation[0];
            dy = positions[toIndex].translationY - cachedLocation[1];
        } else {
            dx = positions[toIndex].translationX - loc[0];
            dy = positions[toIndex].translationY - loc[1];
        }
        if (toIndex == 8) {
            dx -= 30;
            dy += 30;
        }
        // Slides over 1000 ms. HideResetListener shows the view on start and, on end, sends it
        // back to slot 9 hidden.
        ViewPropertyAnimator.animate(view)
                .translationX(dx)
                .translationY(dy)
                .setInterpolator(new LinearInterpolator())
                .setDuration(1000L)
                .rotation(0.0f)
                .setStartDelay(200L)
                .scaleX(0.2f)
                .scaleY(0.2f)
                .setListener(new HideResetListener(view, positions));
    }

    public static void resetItem(View target, int focusIndex, boolean visible, ItemPosition[] positions) {
        // Unlike prepareItem, this restores full scale 1.0 and uses slot 9's exact offset without
        // the 50 px lift.
        target.setVisibility(View.GONE);
        ViewHelper.setScaleX(target, 1.0f);
        ViewHelper.setScaleY(target, 1.0f);
        ViewHelper.setTranslationX(target, positions[9].translationX);
        ViewHelper.setTranslationY(target, positions[9].translationY);

        if (visible) target.setVisibility(View.VISIBLE);
    }


    public static void animateGroupIn(List<Integer> ids, ViewGroup container, ImageView image, int startIndex, int toIndex, ItemPosition[] positions) {
        // Same setup as the entry chain, but the image grows over 1000 ms after a 300 ms delay.
        // GroupFinishListener then spreads its drawable over the container's children.
        prepareItem(image, startIndex, true, positions);

        ViewPropertyAnimator.animate(image)
                .translationX(0.0F)
                .translationY(0.0F)
                .setInterpolator(new LinearInterpolator())
                .setDuration(1000L)
                .rotation(0.0f)
                .setStartDelay(300L)
                .scaleX(2.5f)
                .scaleY(2.5f)
                .setListener(new GroupFinishListener(image, positions, container, ids));
    }

    public static ViewGroup rootGroup;

}
