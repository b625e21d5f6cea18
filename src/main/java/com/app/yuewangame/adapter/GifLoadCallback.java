/*
 * Receives the result of a GifLoadTask and shows it in the given GifImageView; a null drawable
 * leaves the view as it was.
 */
package com.app.yuewangame.adapter;

import com.app.utils.GifLoadTask;
import pl.droidsonroids.gif.GifImageView;

class GifLoadCallback implements GifLoadTask.GifLoadListener {
    final GifImageView view;
    final MessageAdapter owner;

    GifLoadCallback(MessageAdapter owner, GifImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onGifLoaded(pl.droidsonroids.gif.GifDrawable result) {
        if (result != null) {
            // The loop count is set on the drawable before it is attached to the view.
            result.setLoopCount(65535);
            view.setImageDrawable(result);
        }
    }
}
