package com.app.animation;

import com.b.a.a_2;

final class IdleAnimatorListener implements a_2.a_3 {
    /**
     * Every callback is empty, so nothing follows the slide-out it is attached to.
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
