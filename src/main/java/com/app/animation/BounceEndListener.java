package com.app.animation;

import android.view.View;

import com.b.a.a_2;

/**
 * Carries animateFlowIn's arguments to animateBounce. level holds from, position holds to, and
 * index is the source slot. Only c acts.
 */
final class BounceEndListener implements a_2.a_3 {
    final View view;
    final int index;
    final int level;
    final int position;
    final ItemPosition[] items;

    BounceEndListener(View view, int index, int from,
                      int to, ItemPosition[] itemPositions) {
        this.view = view;
        this.index = index;
        this.level = from;
        this.position = to;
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
        FlowAnimations.animateBounce(view, index, level, position, items);
    }

    @Override
    public void d(a_2 animation) {

    }

}
