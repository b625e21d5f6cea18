package com.app.animation;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.a_2;

import java.util.List;

final class ImageSlideListener implements a_2.a_3 {
    final ImageView image;
    final ItemPosition[] positions;
    final ViewGroup container;
    final List ids;

    ImageSlideListener(ImageView image, ItemPosition[] positions, ViewGroup container, List ids) {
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
        // When c is called, the image is first passed to prepareFlowItem for slot 6 with false,
        // then the same ids and positions start the group in container.
        FlowAnimationHelper.prepareFlowItem(image, 6, false, positions);
        FlowAnimationHelper.startFlowGroup(container, image, ids, positions);
    }

    @Override
    public void d(a_2 animation) {
    }
}
