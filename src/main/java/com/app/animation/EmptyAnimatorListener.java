package com.app.animation;

import com.b.a.a_2;

// 空动画监听器
final class EmptyAnimatorListener implements a_2.a_3 {
    /**
     * All four callbacks are empty, so attaching this starts no follow-up.
     */
    @Override
    public void a(a_2 animation) {
    }

    @Override
    public void c(a_2 animation) {
    }

    @Override
    public void d(a_2 animation) {
    }

    @Override
    public void b(a_2 animation) {
    }


}
