package com.app.animation;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.a_2;

import java.util.List;

final class GroupFinishListener implements a_2.a_3 {
    final ImageView image;
    final ItemPosition[] positions;
    final ViewGroup container;
    final List ids;

    GroupFinishListener(ImageView image, ItemPosition[] positions, ViewGroup container, List ids) {
        this.image = image;
        this.positions = positions;
        this.container = container;
        this.ids = ids;
    }

    @Override
    public void a(a_2 animation) {

    }

    @Override
    public void b(a_2 animation) {

    }

    @Override
    public void c(a_2 animation) {

        // The source image is parked hidden at slot 9 before its drawable is copied into the
        // group's children.
        AnimationHelper.prepareItem(image, 9, false, positions);
        AnimationHelper.populateGroup(container, image, ids, positions);
    }

    @Override
    public void d(a_2 animation) {

    }
}
