/*
 * Lets the user pan and zoom an image under a fixed crop frame, then cuts out the framed area as a
 * bitmap. The frame is the view width less 50px on each side, with height set by aspectRatio.
 * baseMatrix fits the drawable to the frame once, on the first global layout. suppMatrix gathers
 * every user zoom and pan on top of it. After each change, applyMatrix pulls the image back so no
 * gap opens inside the frame, then installs base followed by supp as the image matrix. Pinch, drag
 * and double tap come from GestureListener, and zoomIn, zoomOut and double tap animate through
 * ScaleRunnable.
 */
package com.app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.app.util.Logger;
import com.app.widget.ClipView;

public class BaseClipImageView extends AppCompatImageView implements View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Gap in pixels between each side of the view and the crop frame.
     */
    private static final int DEFAULT_PADDING = 50;
    public static final float MIN_SCALE = 0.18f;//最小缩放
    public static final float MID_SCALE = 2.0f;//中
    public static final float MAX_SCALE = 4.0f;//最大
    private float minScale = MIN_SCALE;//最小缩放
    private float midScale = MID_SCALE;//中
    private float maxScale = MAX_SCALE;//最大
    private ClipView clipView;//剪切
    private boolean initialized;
    private final Matrix baseMatrix = new Matrix();//基础矩阵
    private final Matrix drawMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();//辅助
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    /**
     * Scale targets for the next zoomIn and zoomOut steps. They are measured on suppMatrix, so 1
     * means the base fit.
     */
    public float currentScale = 1f, zoomInScale = 1.1f, zoomOutScale = 0.9f;
    private float aspectRatio = 1.0f;
    private GestureListener gestureListener;
    private int clipWidth, clipHeight;

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public BaseClipImageView(Context context) {
        this(context, null);
    }

    public BaseClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);//设置缩放模式
        setOnTouchListener(this);
        gestureListener = new GestureListener(context);
    }

    public void setClipView(ClipView clipView) {
        this.clipView = clipView;
    }

    /**
     * Scales the drawable up only when its shorter side is smaller than the matching frame side,
     * then centers it. For a 600px-wide view with aspectRatio 1, the frame is 500x500. A 250x400
     * image gets scale 2, giving 500x800, with an x offset of (600 - 500) / 2 = 50.
     */
    private void initBaseMatrix() {
        super.setScaleType(ScaleType.MATRIX);//设置缩放模式
        Drawable d = getDrawable();
        if (d != null) {
            float w = getWidth();
            float h = getHeight();
            final int dw = d.getIntrinsicWidth();
            final int dh = d.getIntrinsicHeight();
            float scale = 1.0f;
            clipWidth = (int) (w - DEFAULT_PADDING * 2);
            clipHeight = (int) (clipWidth * aspectRatio);

            if (dw < dh) {
                if (dw < clipWidth) {//剪切宽度大与图片
                    baseMatrix.reset();
                    scale = clipWidth / (float) dw;
                    baseMatrix.postScale(scale, scale);
                }
            } else {
                if (dh < clipHeight) {//剪切高度大于图片
                    baseMatrix.reset();
                    scale = clipHeight / ((float) dh);
                    baseMatrix.postScale(scale, scale);
                }
            }
            baseMatrix.postTranslate((w - dw * scale) / 2,
                    (h - dh * scale) / 2);//居中
            // Clears any earlier user pan or zoom so the new base fit is shown as is.
            resetSuppMatrix();
            initialized = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureListener.handleTouch(event);
    }

    //放大
    public void zoomIn() {
        float scale = getScale();
        if (zoomInScale <= scale)
            zoomInScale = scale * 1.1f;
        // The check uses the constant MID_SCALE, not the midScale field.
        if (zoomInScale > MID_SCALE) //放大比率大于中
            return;
        currentScale = getScale();
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        post(new ScaleRunnable(currentScale, zoomInScale, centerX, centerY));
        zoomOutScale = currentScale;
        currentScale = zoomInScale;
        zoomInScale *= 1.1f;
    }

    //缩小
    public void zoomOut() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        Logger.debug("XX", "scaleSmall:" + lp.width * zoomOutScale + "," + lp.height * zoomOutScale);
        if (zoomOutScale < minScale) //缩比小于最少
            return;

        currentScale = getScale();
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        post(new ScaleRunnable(currentScale, zoomOutScale, centerX, centerY));
        zoomInScale = currentScale;
        currentScale = zoomOutScale;
        zoomOutScale *= 0.9f;
    }

    /**
     * Animates toward targetScale by multiplying the scale by 1.07 or 0.93 each frame, then
     * corrects any overshoot in one exact step.
     */
    private class ScaleRunnable implements Runnable {
        static final float ZOOM_IN_FACTOR = 1.07f;
        static final float ZOOM_OUT_FACTOR = 0.93f;
        private final float targetScale;
        private final float focusX, focusY;
        private final float stepFactor;

        public ScaleRunnable(float oldScale, float targetScale, float focusX, float focusY) {
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            if (oldScale < targetScale) {
                stepFactor = ZOOM_IN_FACTOR;
            } else {
                stepFactor = ZOOM_OUT_FACTOR;
            }
        }
        @Override
        public void run() {
            suppMatrix.postScale(stepFactor, stepFactor, focusX, focusY);
            applyMatrix();
            final float currentScale = getScale();
            // Going from 1 to 1.1, the first frame reaches 1.07 and reposts. The second reaches
            // 1.1449, so the final factor 1.1 / 1.1449 brings the scale back to exactly 1.1.
            if ((stepFactor > 1f && currentScale < targetScale)
                    || (stepFactor < 1f && targetScale < currentScale)) {
                postOnAnimationCompat(BaseClipImageView.this, this);
            } else {
                final float factor = targetScale / currentScale;
                suppMatrix.postScale(factor, factor, focusX, focusY);
                applyMatrix();
            }
        }
    }


    /**
     * Runs the next step on the next display frame on API 16 and above. Older versions wait 16ms
     * instead, which is about one frame at 60fps.
     */
    private void postOnAnimationCompat(View v, Runnable action) {
        if (Build.VERSION.SDK_INT >= 16)
            v.postOnAnimation(action);
        else
            v.postDelayed(action, 16);
    }

    /**
     * Reads only the user scale from suppMatrix, ignoring the base fit.
     */
    public final float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Layout runs many times, so the flag limits the fit to once per image. clearImage clears the
     * flag, so the next layout fits the next image again.
     */
    @Override
    public void onGlobalLayout() {
        if (!initialized)
            initBaseMatrix();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    private void applyMatrix() {
        centerDisplay();
        setImageMatrix(getDrawMatrix());
    }

    // Keeps the image covering the clip area by shifting it back where it leaves a gap
    private void centerDisplay() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect != null && getDrawable() != null) { //从有是定位(为了裁剪后的图片居中)
            float viewWidth = getWidth(), viewHeight = getHeight();
            float deltaX = 0, deltaY = 0;
            if (rect.top > (viewHeight - clipHeight) / 2)
                deltaY = (viewHeight - clipHeight) / 2 - rect.top;
            if (rect.bottom < (clipHeight + viewHeight) / 2)
                deltaY = (clipHeight + viewHeight) / 2 - rect.bottom;
            if (rect.left > (viewWidth - clipWidth) / 2)//左
                deltaX = (viewWidth - clipWidth) / 2 - rect.left;
            if (rect.right < (clipWidth + viewWidth) / 2)//右
                deltaX = (clipWidth + viewWidth) / 2 - rect.right;
            suppMatrix.postTranslate(deltaX, deltaY);
        }
    }

    //获取显示RECT
    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = getDrawable();
        if (d != null) {
            displayRect.set(0, 0, d.getIntrinsicWidth(),
                    d.getIntrinsicHeight());
            matrix.mapRect(displayRect);
            return displayRect;
        }
        return null;
    }

    private void resetSuppMatrix() {
        if (suppMatrix != null) {
            suppMatrix.reset();
            setImageMatrix(getDrawMatrix());
        }
    }

    /**
     * Applies base first and supp second, so user zoom and pan act in view coordinates on the
     * already fitted image. The returned matrix is a shared field rebuilt on each call.
     */
    protected Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }
    //获取剪切的Bitmap
    public Bitmap getClippedBitmap() {
        Bitmap bitmap = null, clippedBitmap = null;
        System.gc();
        try {
            //将ImageView保存在当前的截图
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            draw(canvas);
            int clipX = (getWidth() - clipWidth) / 2;
            int clipY = (getHeight() - clipHeight) / 2;
            clippedBitmap = Bitmap.createBitmap(bitmap, clipX, clipY, clipWidth, clipHeight);
            bitmap.recycle();
        } catch (Exception e) {
            System.gc();
        }
        return clippedBitmap;
    }

    /**
     * The next global layout runs initBaseMatrix again because initialized is false.
     */
    public void clearImage() {
        baseMatrix.reset();
        initialized = false;
        setImageBitmap(null);
    }

    /**
     * Sends each touch first to the gesture detector (double tap). Only when that detector does
     * not report the event handled does the touch go on to pinch scaling and one- or multi-finger
     * drag.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;
        private VelocityTracker velocityTracker;
        private boolean isDragging;
        private float lastFocusX;
        private float lastFocusY;
        private final float touchSlop;
        private float lastPointerCount;
        public GestureListener(Context context) {
            scaleDetector = new ScaleGestureDetector(context, this);
            gestureDetector = new GestureDetector(context, this);
            gestureDetector.setOnDoubleTapListener(this);
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
        }
        /**
         * Limits the factor so the result stays within [minScale, maxScale], and always scales
         * about the view center rather than the pinch focus. At scale 3.8 with a factor of 1.1,
         * the factor becomes 4 / 3.8, which is about 1.053.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = getScale();
            float scleFactor = detector.getScaleFactor();
            if (getDrawable() == null)
                return true;
            if ((scale < maxScale && scleFactor > 1f) || (scale > minScale && scleFactor < 1f)) {
                if (scleFactor * scale < minScale)
                    scleFactor = minScale / scale;
                if (scleFactor * scale > maxScale)
                    scleFactor = maxScale / scale;
                suppMatrix.postScale(scleFactor, scleFactor, getWidth() / 2, getHeight() / 2);
                applyMatrix();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        // Drags the image with the average position of all pointers
        public boolean handleTouch(MotionEvent ev)
        {
            if(!gestureDetector.onTouchEvent(ev))
            {
                scaleDetector.onTouchEvent(ev);
                float x=0,y=0;
                final int pointerCount = ev.getPointerCount();
                for(int i=0;i<pointerCount;i++)
                {
                    x += ev.getX(i);
                    y += ev.getY(i);
                }
                x = x/pointerCount;
                y = y/pointerCount;
                // When a finger is added or lifted, the average point jumps. Rebasing the focus
                // here stops that jump from being applied as a drag.
                if(pointerCount != lastPointerCount)
                {
                    isDragging = false;
                    if (velocityTracker != null) {
                        velocityTracker.clear();
                    }
                    lastFocusX = x;
                    lastFocusY = y;
                }
                lastPointerCount = pointerCount;
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        if (velocityTracker == null)
                            velocityTracker = VelocityTracker.obtain();
                        else
                            velocityTracker.clear();
                        velocityTracker.addMovement(ev);
                        lastFocusX = x;
                        lastFocusY = y;
                        isDragging = false;
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // Resetting the count makes the next gesture's first event rebase the
                        // focus.
                        lastPointerCount = 0;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float dx = x - lastFocusX;
                        float dy = y - lastFocusY;
                        // Dragging starts once the focus moves at least touchSlop from its last
                        // point. With a slop of 8, a move of (6, 8) has length 10 and starts it.
                        // After that, every move is applied.
                        if (isDragging == false)
                            isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                        if (isDragging) {
                            if (getDrawable() != null) {
                                suppMatrix.postTranslate(dx, dy);//平移
                                applyMatrix();
                            }
                            lastFocusX = x;
                            lastFocusY = y;
                            if (velocityTracker != null) {
                                velocityTracker.addMovement(ev);
                            }
                        }
                        break;
                    }
                }
            }
            // Always consumes the event so the view keeps getting the rest of the gesture.
            return true;
        }
        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            try {
                float scale = getScale();
                float cx = getWidth() / 2;
                float cy = getHeight() / 2;
                if (scale < midScale) {
                    post(new ScaleRunnable(scale, midScale, cx, cy));
                } else if (scale >= midScale && scale < maxScale) {
                    post(new ScaleRunnable(scale, maxScale, cx, cy));
                }
                else {
                    post(new ScaleRunnable(scale, minScale, cx, cy));
                }
            } catch (Exception ex) {

            }
            return true;
        }
    }
}
