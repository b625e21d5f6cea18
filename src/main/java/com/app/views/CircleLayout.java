/*
 * Arranges the children on a circle centred in the view, the first at the top and the rest going
 * clockwise. onLayout places each child and gives it a click listener that calls select. select
 * marks only the tapped child as selected and passes that child, its index, id and text to the
 * listener set through setOnItemSelectedListener. The view's own size comes from its measure specs
 * alone.
 */
package com.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Places its children evenly on a circle, the first at the top; tapping one reports it, with its
 * text, to the OnItemSelectedListener.
 */
public class CircleLayout extends ViewGroup {
    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener {
        void onCircleItemSelected(View view, int index, long id, String text);
    }

    public CircleLayout(Context context) {
        super(context);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with no limit, so each takes its natural size; the radius in
        // onLayout then leaves room for the largest one.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int width = r - l;
        int height = b - t;
        int maxChild = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // The radius keeps the largest child inside the view: in a 600×800 view whose largest
        // child is 100 px, radius = (600 − 100) / 2 = 250.
        float radius = (Math.min(width, height) - maxChild) / 2f;
        float cx = width / 2f;
        float cy = height / 2f;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // The angle starts at −π/2, which is straight up because screen y grows downward, and
            // steps by 2π/count. With 4 children they land at top, right, bottom and left.
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            int childLeft = (int) (cx + radius * Math.cos(angle) - child.getMeasuredWidth() / 2f);
            int childTop = (int) (cy + radius * Math.sin(angle) - child.getMeasuredHeight() / 2f);
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            final int index = i;
            // The listener is set again on every layout pass, replacing any click listener the
            // child had, and it captures the index from this pass.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(v, index);
                }
            });
        }
    }

    private void select(View view, int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (onItemSelectedListener != null) {
            // The text is a TextView's text; for any other view it is the content description,
            // which String.valueOf turns into "null" when unset.
            String text = view instanceof TextView ? ((TextView) view).getText().toString()
                    : String.valueOf(view.getContentDescription());
            onItemSelectedListener.onCircleItemSelected(view, index, view.getId(), text);
        }
    }
}
