/*
 * Wraps the children into rows. breakLines walks the children in order, filling lineViewCounts and
 * lineHeights and keeping the widest row in linesWidth. onMeasure runs it at the width the parent
 * offers, to size the view. onLayout runs it again at the final width through measureLines, and
 * then arrangeLines places each child from those lists. Children must carry MarginLayoutParams,
 * which the generate and check overrides ensure.
 */
package com.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, starting a new line when the next child does not fit;
 * lineViewCounts holds how many children each line has.
 */
public class FlowLayout extends ViewGroup {
    final List<Integer> lineViewCounts = new ArrayList<Integer>();
    private final List<Integer> lineHeights = new ArrayList<Integer>();
    private int linesWidth;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Each child is measured against the full width with no space counted as used, so
                // any child may be as wide as a whole line.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        // With no width limit, every child fits on a single line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        breakLines(maxLineWidth);
        int height = getPaddingTop() + getPaddingBottom();
        for (int lineHeight : lineHeights) {
            height += lineHeight;
        }
        int width = linesWidth + getPaddingLeft() + getPaddingRight();
        // An EXACTLY spec wins. Otherwise the width is the widest line plus padding, and the
        // height is the sum of line heights plus padding.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lines are broken again at the real width, which can differ from the width used while
        // measuring, so arrangeLines always reads lists that match the current width.
        measureLines();
        arrangeLines();
    }

    /**
     * Splits the children into lines for the current width.
     */
    void measureLines() {
        breakLines(getWidth() - getPaddingLeft() - getPaddingRight());
    }

    /**
     * Places the children line by line, as measureLines split them.
     */
    void arrangeLines() {
        int top = getPaddingTop();
        int index = 0;
        for (int line = 0; line < lineViewCounts.size(); line++) {
            int left = getPaddingLeft();
            // Children are taken in index order, with lineViewCounts saying how many belong to
            // each line. Gone children are counted there too, so index stays in step and they are
            // simply skipped.
            for (int n = 0; n < lineViewCounts.get(line); n++) {
                View child = getChildAt(index++);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeights.get(line);
        }
    }

    private void breakLines(int maxLineWidth) {
        lineViewCounts.clear();
        lineHeights.clear();
        linesWidth = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                count++;
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A break happens only when the line already holds something, so a child wider than
            // maxLineWidth still gets a line of its own. Example with maxLineWidth 300 and widths
            // 120, 120, 120: the third child would make 360, so lineViewCounts becomes [2, 1].
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                lineViewCounts.add(count);
                lineHeights.add(lineHeight);
                linesWidth = Math.max(linesWidth, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
                count = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            count++;
        }
        // Closes the last line. With no children nothing is added, leaving both lists empty and
        // linesWidth at 0.
        if (count > 0) {
            lineViewCounts.add(count);
            lineHeights.add(lineHeight);
            linesWidth = Math.max(linesWidth, lineWidth);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
