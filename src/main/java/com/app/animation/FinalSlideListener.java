package com.app.animation;

import android.view.View;

import com.b.a.a_2;

final class FinalSlideListener implements a_2.a_3 {
    final View target;
    final int index;
    final ItemPosition[] positions;

    FinalSlideListener(View target, int index, ItemPosition[] positions) {
        this.target = target;
        this.index = index;
        this.positions = positions;
    }

    @Override
    public void a(a_2 animation) {

    }

    @Override
    public void b(a_2 animation) {

    }

    @Override
    public void c(a_2 animation) {
        // Ends the chain: the view is set back at slot index with appear false, so it stays GONE.
        AnimationHelper.prepareItem(target, index, false, positions);
    }

    @Override
    public void d(a_2 animation) {

    }
}
