/*
 * Draws one frame of a self-rescheduling GIF loop. It locks the surface canvas, clears it, scales
 * the Movie so its height fills the view, draws it centered and sets the movie time from the wall
 * clock. It then posts the canvas and queues drawRunnable again after 66 ms.
 */
package com.app.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.ViewGroup;

import com.app.util.Logger;

class GifDrawTask implements Runnable {
    final GifSurfaceView view;
    GifDrawTask(GifSurfaceView view) {
        this.view = view;
    }
    @Override
    public void run() {
        Canvas canvas = view.lockCanvas();
        if (canvas != null) {
            int gifDuration = view.movie.duration();
            // A movie duration of zero falls back to 500 ms, so the modulo below never divides by
            // zero.
            if (view.movie.duration() <= 0) {
                Logger.error("XX", "movie.duration()为0!");
                gifDuration = 500;
            }
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.save();
            view.scale = (float) view.getHeight() / (float) view.movie.height();
            canvas.scale(view.scale, view.scale);
            // The offsets are in scaled units. For a 300x200 view and a 100x100 movie the scale is
            // 2, so x is (150-100)/2 = 25 and y is (100-100)/2 = 0.
            view.movie.draw(canvas, (view.getWidth() / view.scale - view.movie.width()) * 0.5f, (view.getHeight() / view.scale - view.movie.height()) * 0.5f);
            view.movie.setTime((int) (System.currentTimeMillis() % gifDuration));
            canvas.restore();
            ViewGroup parent = (ViewGroup) view.getParent();
            view.unlockCanvasAndPost(canvas);
        }
        // This is rescheduled even when no canvas was obtained, so the loop keeps going at about
        // 15 frames per second.
        view.handler.postDelayed(view.drawRunnable,66);
    }
}
