/*
 * Hides the new-content tip; hideLoading posts it with a 2000 ms delay, and onDestroyView removes
 * it if it is still pending.
 */
package com.app.jokes.fragment;

import android.view.View;

class HideTipTask implements Runnable {
    final NewLatestFragment fragment;

    HideTipTask(NewLatestFragment newLatestFragment) {
        this.fragment = newLatestFragment;
    }

    @Override
    public void run() {
        fragment.newTipView.setVisibility(View.GONE);
    }
}
