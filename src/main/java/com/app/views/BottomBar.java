/*
 * A bottom tab bar that lays out BottomTabItem views side by side in equal widths inside a white
 * horizontal container. It records the selected index and writes it to saved state, restoring each
 * tab's selected flag after a state restore. The bar hides by shifting itself down by its own
 * height through translationY and shows by moving back to 0, either animated or at once. If the
 * bar has not been laid out yet, the move waits for a pre-draw listener.
 */
package com.app.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {


    private static final int ANIMATION_DURATION = 200;

    /**
     * The only child of the bar. Tabs are added here, not to the bar itself.
     */
    LinearLayout tabContainer;
    private LinearLayout.LayoutParams tabLayoutParams;


    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private boolean visible = true;

    List<BottomTabItem> tabs = new ArrayList<BottomTabItem>();
    OnTabSelectedListener tabSelectedListener;

    /**
     * Index into both tabs and tabContainer, which hold the same views in the same order.
     */
    int selectedIndex = 0;


    public BottomBar(Context context) {
        this(context, null);
    }


    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // Set this View to be vertical
        setOrientation(LinearLayout.VERTICAL);


        tabContainer = new LinearLayout(context);
        tabContainer.setBackgroundColor(Color.WHITE);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));


        // One LayoutParams instance is shared by every tab. Width 0 with weight 1 splits the row
        // evenly, so editing this object changes all tabs.
        tabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        tabLayoutParams.weight = 1;
    }


    public BottomBar addTab(BottomTabItem tab) {

        tab.setOnClickListener(new TabClickListener(this,tab));
        // The child count before adding is the new tab's index, so the first tab gets 0.
        tab.setPosition(tabContainer.getChildCount());
        tab.setLayoutParams(tabLayoutParams);


        tabContainer.addView(tab);
        tabs.add(tab);

        return this;
    }


    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    /**
     * Posts the selection of the tab at the given position to the tab container.
     *
     * @param position position
     */
    public void selectTabDelayed(int position) {
        tabContainer.post(new SelectTabRunnable(this, position));
    }


    public int getSelectedIndex(){
        return selectedIndex;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, selectedIndex);
    }

    /**
     * Expects the SavedState built by onSaveInstanceState, and both indices must be valid children
     * of tabContainer. Only the old and restored tabs have their selected flag toggled.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        if (selectedIndex != savedState.selectedIndex) {
            tabContainer.getChildAt(selectedIndex).setSelected(false);
            tabContainer.getChildAt(savedState.selectedIndex).setSelected(true);
        }
        selectedIndex = savedState.selectedIndex;
    }

    static class SavedState extends View.BaseSavedState {
        private int selectedIndex;

        /**
         * Reads the fields in the same order writeToParcel writes them: super state first, then
         * the index.
         */
        public SavedState(Parcel source) {
            super(source);
            selectedIndex = source.readInt();
        }

        public SavedState(Parcelable superState, int selectedIndex) {
            super(superState);
            this.selectedIndex = selectedIndex;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(selectedIndex);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

    }




    public interface OnTabSelectedListener {

        void onTabSelected(int position);

        /**
         * Called when a different tab is selected.
         *
         * @param oldPosition position of the old tab
         * @param newPosition position of the new tab
         */
        void onTabChanged(int oldPosition, int newPosition);


        void onTabReselected(int position);
    }


    /**
     * Returns null for a position past the end. A negative position still throws from List.get.
     */
    public BottomTabItem getTab(int position){
        return (tabs.size() <= position) ? null : tabs.get(position);
    }


    /** Return the current visibility. */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Hide the bottom bar with animation.
     *
     * @see #hide(boolean)
     */
    public void hideAnimated() {
        hide(true);
    }

    /**
     * Show the bottom bar with animation.
     *
     * @see #show(boolean)
     */
    public void showAnimated() {
        show(true);
    }

    /** Hide the bottom navigation by moving it down by its height. */
    public void hide(boolean animate) {
        applyVisibility(false, animate, false);
    }

    /** Show the bottom navigation by moving it back to its place. */
    public void show(boolean animate) {
        applyVisibility(true, animate, false);
    }

    /**
     * force applies the translation even when the bar is already in the requested state. A zero
     * height with force set is applied directly instead of being deferred.
     */
    final void applyVisibility(boolean shouldBeVisible, boolean animate, boolean force) {
        if (visible != shouldBeVisible || force) {
            // visible is updated before the possible deferral, so a repeat call with the same
            // state does nothing while the deferred change is pending.
            visible = shouldBeVisible;
            final int height = getHeight();

            if (height == 0 && !force) {
                final ViewTreeObserver vto = getViewTreeObserver();
                if (vto.isAlive()) {
                    // If the view isn't laid out yet, apply the visibility once it is about to be drawn
                    vto.addOnPreDrawListener(new BottomBarPreDrawListener(this, shouldBeVisible, animate));
                    return;
                }
            }

            // Hiding moves the bar down by its full height. A 120px bar goes to translationY 120,
            // and showing returns it to 0.
            int translationY = shouldBeVisible ? 0 : height;



            if (animate) {
                // ViewPropertyAnimator runs from the current translation, so a change of direction
                // mid-animation continues from wherever the bar is.
                animate().setInterpolator(interpolator).setDuration(ANIMATION_DURATION)
                        .translationY(translationY);
            } else {
                ViewCompat.setTranslationY(this, translationY);
            }
        }
    }

}
