/*
 * Turns the picture by drawing it through matrix, which rotateRunnable updates from posts on the
 * main-thread handler. startRotate and stopRotate start and cancel those posts, and the rotating
 * flag keeps a second start from queueing another runnable. size holds the smaller side and is set
 * on each size change.
 */
package com.app.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The music disc picture, which turns while music plays.
 */
@SuppressLint("AppCompatCustomView")
public class MusicCycleView extends ImageView {
    final Matrix matrix = new Matrix();
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable rotateRunnable = new MusicCycleRotateTask(this);
    int degree = 0;
    int size;
    private boolean rotating;

    public MusicCycleView(Context context) {
        super(context);
    }

    public MusicCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicCycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        size = Math.min(w, h);
    }

    public void startRotate() {
        if (!rotating) {
            rotating = true;
            handler.post(rotateRunnable);
        }
    }

    public void stopRotate() {
        rotating = false;
        handler.removeCallbacks(rotateRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Concatenating matrix before the ImageView draws applies whatever transform it holds on
        // top of the view's own image placement. save and restore keep that transform from
        // reaching any later drawing.
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here leaves no post queued for a view that is no longer shown.
        stopRotate();
        super.onDetachedFromWindow();
    }
}
