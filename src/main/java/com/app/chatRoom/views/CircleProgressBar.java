/*
 * Draws a small round download control in one of three looks chosen by an integer state. The plain
 * and icon states paint a music-download bitmap pre-scaled to 28dp. The progress state paints a
 * full disc in the ring color, then a pie wedge in the progress color sized by the 0-100 progress
 * value, then an inner disc that hides all but a strokeWidth-wide ring, and finally the start
 * bitmap inset in the middle. setState and setProgress trigger a redraw; the fluent setters only
 * store values, which show on the next draw.
 */
package com.app.chatRoom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.app.chatroomwidget.R;

public class CircleProgressBar extends View {
    public static final int STATE_PLAIN = 0;
    public static final int STATE_ICON = 1;
    public static final int STATE_PROGRESS = 2;
    /**
     * Default content size of 28dp each way; onMeasure adds padding to it when a dimension isn't
     * fixed exactly, and the icon states use it as a source rectangle.
     */
    private int viewWidth = dpToPx(28);
    private int viewHeight = dpToPx(28);
    private int strokeWidth = dpToPx(2);
    /**
     * Percent of a full turn: drawProgress sweeps progress * 3.6 degrees, so 70 gives 252 degrees
     * and 100 gives 360.
     */
    private int progress = 70;
    private int margin = dpToPx(10);
    private RectF arcBounds = new RectF();
    private Paint paint = new Paint();
    /**
     * Fraction of the arc square trimmed from each side before the start bitmap is drawn; at 0.35
     * a 56px square loses 19px per side, leaving an 18px box.
     */
    @Deprecated
    float imageScale = .35f;
    private float scale = 1.0f;
    private int ringColor = Color.parseColor("#ACACAC");
    private int innerColor = Color.parseColor("#FFFFFF");
    private int progressColor = getResources().getColor(R.color.color_progress);
    private int arcColor = progressColor;
    /**
     * Android measures angles clockwise from the 3 o'clock direction, so 270 starts the wedge at
     * 12 o'clock.
     */
    private int startAngle = 270;
    private Bitmap startBitmap;
    private Bitmap pauseBitmap;
    private Bitmap iconBitmap;
    private int state;
    private int radius;
    private ProgressListener listener;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.CircleProgressBar);
        state = attributes.getInteger(
                R.styleable.CircleProgressBar_statue,
                STATE_PLAIN);

        pauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_download_pause);
        startBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_download_start);
        this.iconBitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_music_download), dpToPx(28),dpToPx(28));
        attributes.recycle();
    }

    /**
     * Reads no styled attributes, so state stays at its default 0, STATE_PLAIN.
     */
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_download_pause);
        startBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_download_start);
        this.iconBitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_music_download), dpToPx(28),dpToPx(28));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        // EXACTLY sizes are taken as given; AT_MOST and UNSPECIFIED both yield 28dp plus padding,
        // e.g. 56px plus padding at density 2.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = viewWidth + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = viewHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (state) {
            case STATE_PLAIN:
                drawPlainIcon(canvas);
                break;
            case STATE_ICON:
                drawIconOnly(canvas);
                break;
            case STATE_PROGRESS:
                drawProgress(canvas);
                break;

        }
        super.onDraw(canvas);
    }

    /**
     * Scales each axis by its own factor, so aspect ratio is not kept: a 64x32 source asked for
     * 28x28 gets 0.4375 horizontally and 0.875 vertically. The true flag turns on filtering for
     * smoother results.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        float scaleWidht = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);

    }

    private void drawPlainIcon(Canvas canvas) {
        Rect rect1 = new Rect(0, 0, viewWidth, viewHeight);
        Rect rect2 = new Rect(viewWidth / 5, viewHeight / 5, viewWidth / 5, viewHeight / 5);
        canvas.drawBitmap(iconBitmap, 0, 0, paint);
        canvas.drawBitmap(iconBitmap, rect1, rect2, paint);
    }

    /**
     * Produces the same output as drawPlainIcon, so the two states look alike.
     */
    private void drawIconOnly(Canvas canvas) {
        Rect rect1 = new Rect(0, 0, viewWidth, viewHeight);
        Rect rect2 = new Rect(viewWidth / 5, viewHeight / 5, viewWidth / 5, viewHeight / 5);
        canvas.drawBitmap(iconBitmap, 0, 0, paint);
        canvas.drawBitmap(iconBitmap, rect1, rect2, paint);
    }

    private void drawProgress(Canvas canvas) {
        // Radius comes from the smaller content side times scale: a 60x56 content area at scale 1
        // gives radius 28.
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int max = (h > w ? w : h);
        radius = (int) (max * scale / 2);
        paint.setAntiAlias(true);
        paint.setColor(progressColor);
        paint.setColor(ringColor);
        // Full disc in the ring color; the wedge and inner disc drawn after it cover parts of it,
        // so this order matters.
        canvas.drawCircle(getPaddingLeft() + w / 2, getPaddingTop() + h / 2, radius, paint);
        // A square of side 2*radius centered in the content area, the same box as the circles, so
        // the wedge lines up with them.
        arcBounds.set(getPaddingLeft() + (w - radius * 2) / 2.0f, getPaddingTop() + (h - radius * 2) / 2.0f, getPaddingLeft() + (w - radius * 2) / 2.0f + radius * 2, getPaddingTop() + (h - radius * 2) / 2.0f + radius * 2);
        paint.setColor(progressColor);
        // useCenter true makes a pie wedge reaching the center; the inner disc drawn next hides
        // its middle, leaving only an arc strokeWidth pixels wide.
        canvas.drawArc(arcBounds, startAngle, progress * 3.6f, true, paint);
        paint.setColor(innerColor);
        canvas.drawCircle(getPaddingLeft() + w / 2, getPaddingTop() + h / 2, radius - strokeWidth, paint);
        if (startBitmap != null) {
            int deltaW = (int) (arcBounds.width() * imageScale);
            int deltaH = (int) (arcBounds.height() * imageScale);
            // Shrinks arcBounds in place for the bitmap; this does not carry over to later frames
            // because the next drawProgress resets it first.
            arcBounds.set(arcBounds.left + deltaW, arcBounds.top + deltaH,
                    arcBounds.right - deltaW, arcBounds.bottom - deltaH);
            canvas.drawBitmap(startBitmap, null, arcBounds, null);
        }

    }

    public int dpToPx(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 2dp at density 2.625 is 5.25,
        // giving 5.
        return (int) (dp * scale + 0.5);
    }

    public void setProgress(int progress) {
        // Values over 100 are dropped with no redraw and no callback; values of 100 or less,
        // negatives included, are stored.
        if (progress <= 100) {
            this.progress = progress;
            invalidate();
            if (listener != null)
                listener.onProgressChanged(progress);
        }
    }

    public void setState(int state) {
        // Any integer is accepted; unknown values leave onDraw with nothing to paint.
        this.state = state;
        invalidate();
    }

    /**
     * Returns this for chaining and does not invalidate, so the change appears on the next redraw,
     * such as after setProgress.
     */
    public CircleProgressBar setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public CircleProgressBar setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public CircleProgressBar setArcColor(int arcColor) {
        this.arcColor = arcColor;
        return this;
    }

    public CircleProgressBar setRingColor(int ringColor) {
        this.ringColor = ringColor;
        return this;
    }

    public CircleProgressBar setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        return this;
    }

    public CircleProgressBar setInnerColor(int innerColor) {
        this.innerColor = innerColor;
        return this;
    }

    public CircleProgressBar setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public CircleProgressBar setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    public interface ProgressListener {
        public void onProgressChanged(int progress);
    }
}
