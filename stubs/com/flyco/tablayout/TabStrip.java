// Stands in for FlycoTabLayout's shared tab-row behaviour (not served by Maven Central): a row of titled tabs with a red dot each, one selected at a time.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabStrip extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    private int currentTab;
    private OnTabSelectListener listener;

    /**
     * The attrs go only to LinearLayout in this stub, so tl_* XML attributes such as the text
     * colors and indicator are ignored. The real FlycoTabLayout reads them and draws an indicator,
     * while the stub draws none and uses fixed colors.
     */
    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Rebuilds the row: one tab per title, icons (0 for none) shown above the title. */
    void buildTabs(String[] titles, int[] selectedIcons, int[] unselectedIcons) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.length; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTag(new int[]{selectedIcons == null ? 0 : selectedIcons[i], unselectedIcons == null ? 0 : unselectedIcons[i]});
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View dot = new View(getContext());
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            dot.setBackground(red);
            dot.setVisibility(GONE);
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams((int) (8 * density), (int) (8 * density),
                    Gravity.TOP | Gravity.END);
            dotParams.setMargins(0, (int) (6 * density), (int) (10 * density), 0);
            tab.addView(dot, dotParams);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = Math.max(0, Math.min(currentTab, titles.length - 1));
        updateTabs();
    }

    private void onTabClicked(int position) {
        if (position != currentTab) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) ((FrameLayout) getChildAt(i)).getChildAt(0);
            boolean selected = i == currentTab;
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            title.setSelected(selected);
            int icon = ((int[]) title.getTag())[selected ? 0 : 1];
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return getChildCount();
    }

    public void showDot(int position) {
        setDotVisible(position, VISIBLE);
    }

    public void hideMsg(int position) {
        setDotVisible(position, GONE);
    }

    private void setDotVisible(int position, int visibility) {
        if (position >= 0 && position < getChildCount()) {
            ((FrameLayout) getChildAt(position)).getChildAt(1).setVisibility(visibility);
        }
    }
}
