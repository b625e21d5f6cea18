/*
 * Click handler that does nothing, so the view it is set on takes taps without acting on them.
 */
package com.app.mainTab;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final HotRoomFragment fragment;

    EmptyClickListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
