/*
 * A GridLayoutManager whose canScrollVertically also requires scrollEnabled, so
 * setScrollEnabled(false) stops the RecyclerView from scrolling vertically. Horizontal scrolling
 * is left to the parent class.
 */
package com.app.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid whose vertical scrolling can be switched off, for grids that show all their cells at once.
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
