/*
 * Scrolls the fragment's list smoothly back to its first position when the back-to-top button is
 * tapped.
 */
package com.app.mainTab;

import android.view.View;

class TopButtonClickListener implements View.OnClickListener {
    final HotRoomFragment fragment;

    TopButtonClickListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
                    // The null check covers a tap before the list view exists.
                    if (fragment.recyclerView != null){
                        fragment.recyclerView.smoothScrollToPosition(0);
                    }
    }
}
