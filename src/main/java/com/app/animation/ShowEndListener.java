package com.app.animation;

import android.view.View;

import com.b.a.a_2;

/**
 * Ends the flow chain: c puts the view back at slot to through prepareItem with push false, which
 * leaves it hidden.
 */
final class ShowEndListener implements a_2.a_3 {
    final View view;
    final int index;
    final ItemPosition[] items;

    ShowEndListener(View view, int to, ItemPosition[] itemPositions) {
        this.view = view;
        this.index = to;
        this.items = itemPositions;
    }

    @Override
    public void a(a_2 animation) {

    }

    @Override
    public void b(a_2 animation) {

    }

    @Override
    public void c(a_2 animation) {
        FlowAnimations.prepareItem(view, index, false, items);
    }

    @Override
    public void d(a_2 animation) {

    }

}
