package com.app.animation;

import android.view.View;

import com.b.a.a_2;

final class ItemHideListener implements a_2.a_3 {
    final View target;
    final ItemPosition[] positions;

    ItemHideListener(View target, ItemPosition[] positions) {
        this.target = target;
        this.positions = positions;
    }

    @Override
    public void a(a_2 animation) {
        // Made visible as soon as a is called, so the animated view can be seen.
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(a_2 animation) {

    }

    @Override
    public void c(a_2 animation) {
        // Hidden before restoreItem, which is then told slot 6 and false so it stays hidden.
        target.setVisibility(View.GONE);
        FlowAnimationHelper.restoreItem(target, 6, false, positions);
    }

    @Override
    public void d(a_2 animation) {

    }
}
