package com.app.animation;

import android.view.View;

import com.b.a.a_2;

final class PulseEndListener implements a_2.a_3 {
    final View target;
    final int startIndex;
    final int formIndex;
    final int toIndex;
    final ItemPosition[] positions;

    PulseEndListener(View target, int startIndex, int formIndex, int toIndex, ItemPosition[] positions) {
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
        // When c is called the pulse step starts with the same indices and positions, so the entry
        // chain goes on.
        AnimationHelper.pulseScale(target, startIndex, formIndex, toIndex, positions);
    }

    @Override
    public void d(a_2 animation) {

    }
}
