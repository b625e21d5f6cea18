/*
 * Decodes the GIF at gifPath into a Movie and posts drawRunnable on the main-thread handler, which
 * draws through lockCanvas and unlockCanvasAndPost. The surface callbacks keep surfaceReady
 * current, so lockCanvas hands out a canvas only while the surface exists. gifPath must be set
 * before startPlay is called.
 */
package com.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays a GIF file (gifPath) on a transparent surface, scaled to the view's height.
 */
public class GifSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable drawRunnable = new GifDrawTask(this);
    Movie movie;
    float scale = 1f;
    String gifPath;
    private boolean surfaceReady;

    public GifSurfaceView(Context context) {
        this(context, null);
    }

    public GifSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The surface is placed above the window and given a translucent format, so pixels the GIF
        // leaves transparent show what lies beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
    }

    Canvas lockCanvas() {
        // Returns null while there is no surface, so callers must check the result before drawing.
        return surfaceReady ? getHolder().lockCanvas() : null;
    }

    void unlockCanvasAndPost(Canvas canvas) {
        getHolder().unlockCanvasAndPost(canvas);
    }

    /**
     * Decodes gifPath and starts drawing it, about 15 frames a second.
     */
    public void startPlay() {
        movie = Movie.decodeFile(gifPath);
        // A failed decode leaves movie null and schedules nothing. Otherwise any pending
        // drawRunnable is removed first, so repeated startPlay calls keep only one in the queue.
        if (movie != null) {
            handler.removeCallbacks(drawRunnable);
            handler.post(drawRunnable);
        }
    }

    public void stopPlay() {
        handler.removeCallbacks(drawRunnable);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopPlay();
    }
}
