package com.app.animation;

import android.view.View;
import android.widget.TextView;

import com.b.a.a_2;

final class TextSlideInListener implements a_2.a_3 {
    final View target;
    final TextView text;

    TextSlideInListener(View target, TextView text) {
        this.target = target;
        this.text = text;
    }

    @Override
    public void a(a_2 animation) {

    }

    @Override
    public void c(a_2 animation) {
        // When the slide-in reaches c, the text takes focus and the target slides out.
        AnimationHelper.focusAndSlideOut(target, text);
    }

    @Override
    public void d(a_2 animation) {

    }

    @Override
    public void b(a_2 animation) {

    }
}
