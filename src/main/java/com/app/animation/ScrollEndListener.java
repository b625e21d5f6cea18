package com.app.animation;

import android.view.View;
import android.widget.TextView;

import com.b.a.a_2;

/**
 * c calls beginScroll, so the scroll-out follows the scroll-in that startScroll began.
 */
final class ScrollEndListener implements a_2.a_3 {

    final View view;
    final TextView textView;

    ScrollEndListener(View view, TextView textView) {
        this.view = view;
        this.textView = textView;
    }

    @Override
    public void a(a_2 animation) {

    }

    @Override
    public void c(a_2 animation) {
        FlowAnimations.beginScroll(view, textView);
    }

    @Override
    public void d(a_2 animation) {

    }

    @Override
    public void b(a_2 animation) {

    }

}
