package com.app.animation;

import android.view.View;

import com.b.a.a_2;

final class HideResetListener implements a_2.a_3 {
    final View target;
    final ItemPosition[] positions;

    HideResetListener(View target, ItemPosition[] positions) {
        this.target = target;
        this.positions = positions;
    }

    @Override
    public void a(a_2 animation) {
        // Made visible when a is called, so the slide can be seen.
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(a_2 animation) {

    }

    @Override
    public void c(a_2 animation) {
        // When c is called it is hidden and returned to slot 9, staying GONE.
        target.setVisibility(View.GONE);
        AnimationHelper.resetItem(target, 9, false, positions);
    }

    @Override
    public void d(a_2 animation) {

    }
}
