/*
 * Runs gift view work on the looper it is given. Message 450 starts an SVGAImageView playing the
 * SVGADrawable kept in its tag, and message 451 applies a DynamicImageEntry's image to its dynamic
 * entity.
 */
package com.app.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;

class GiftMessageHandler extends Handler{
    final GiftManager giftManager;

    GiftMessageHandler(GiftManager manager, Looper handler) {
        super(handler);
        this.giftManager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 450:
                SVGAImageView playView = (SVGAImageView) msg.obj;
                // The drawable travels in the view's tag. An empty tag leaves the view untouched,
                // so nothing plays and visibility is not changed.
                SVGADrawable drawable = (SVGADrawable) playView.getTag();
                if (drawable != null) {
                    playView.setVisibility(View.VISIBLE);
                    playView.setImageDrawable(drawable);
                    playView.startAnimation();
                }
                break;
            case 451:
                GiftManager.DynamicImageEntry dynamicImageEntry = (GiftManager.DynamicImageEntry) msg.obj;
                // The entry's value is passed as the image and its key as the name it is set
                // under.
                dynamicImageEntry.dynamicEntity.setDynamicImage(dynamicImageEntry.entry.getValue(), dynamicImageEntry.entry.getKey());
                break;
            default:
                break;
        }
    }
}
