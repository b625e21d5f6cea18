/*
 * Bridges AnimationHelper.animateGroupIn to populateGroup. Once the image has grown to 2.5 over
 * 1000 ms, it is hidden again and its drawable is handed to the container's children.
 */
package com.app.animation;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;

import java.util.List;

final class GroupFinishListener implements Animator.AnimatorListener {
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
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // Hiding the image first with false leaves only the children visible as they slide out.
        // The same ids and positions array are passed on unchanged.
        AnimationHelper.prepareItem(image, 9, false, positions);
        AnimationHelper.populateGroup(container, image, ids, positions);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
