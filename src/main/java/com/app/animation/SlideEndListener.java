package com.app.animation;

import android.view.View;

import com.b.a.a_2;

final class SlideEndListener implements a_2.a_3 {
    final View target;
    final int startIndex;
    final int formIndex;
    final int toIndex;
    final ItemPosition[] positions;

    SlideEndListener(View target, int startIndex, int formIndex, int toIndex, ItemPosition[] positions) {
        this.target = target;
        this.startIndex = startIndex;
        this.formIndex = formIndex;
        this.toIndex = toIndex;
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
        // When c is called the final slide runs with the same indices and the same positions
        // array.
        AnimationHelper.slideToFinal(target, startIndex, formIndex, toIndex, positions);
    }

    @Override
    public void d(a_2 animation) {

    }
}
