package com.app.animation;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;

import java.util.List;

final class ImageSlideListener implements Animator.AnimatorListener {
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
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When onAnimationEnd is called, the image is first passed to prepareItem for slot 6 with false,
        // then the same ids and positions start the group in container.
        FlowAnimations.prepareItem(image, 6, false, positions);
        FlowAnimations.showFlowItems(container, image, ids, positions);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
