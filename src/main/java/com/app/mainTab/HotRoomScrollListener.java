/*
 * Shows the back-to-top button and the hover bar once the list has scrolled past its first three
 * positions, and hides them again when scrolled back. It reads the first visible position from the
 * layout manager shared with HotRoomFragment and writes to that fragment's package-private views.
 */
package com.app.mainTab;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.util.Logger;

/**
 * 滑过头部后显示回到顶部按钮和悬浮栏
 */
class HotRoomScrollListener extends RecyclerView.OnScrollListener {

    final HotRoomFragment fragment;
    final LinearLayoutManager layoutManager;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    HotRoomScrollListener(HotRoomFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Logger.info("dev", "dy=" + dy);
        // Checked on every scroll event: position 3 or later shows both views, and anything
        // earlier hides them. INVISIBLE keeps their layout space.
        if (layoutManager.findFirstVisibleItemPosition() >= 3) {
            fragment.backToTopButton.setVisibility(View.VISIBLE);
            fragment.hoverView.setVisibility(View.VISIBLE);
        } else {
            fragment.backToTopButton.setVisibility(View.INVISIBLE);
            fragment.hoverView.setVisibility(View.INVISIBLE);

        }
        super.onScrolled(recyclerView, dx, dy);
    }
}
