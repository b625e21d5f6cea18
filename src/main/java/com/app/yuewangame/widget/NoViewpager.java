/*
 * Sizes a ViewPager to the height of its tallest attached page instead of the parent's full
 * height, so it can sit inside a scrolling container.
 */
package com.app.yuewangame.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager for the photo wall pages: its height wraps the tallest page instead of filling the
 * parent, so it can sit inside a scrolling profile form.
 */
public class NoViewpager extends ViewPager {

    public NoViewpager(Context context) {
        super(context);
    }

    public NoViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each attached page is measured with no height limit to get its natural height, and
            // the largest is kept; pages of 300 and 450 px give 450.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no pages, or only zero-height ones, the parent's height spec is passed on
        // unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
