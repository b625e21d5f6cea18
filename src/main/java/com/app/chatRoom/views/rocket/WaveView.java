/*
 * Draws two sine waves that fill the view from a water line down to the bottom, clipped to a
 * circle or to the full rectangle. The level, amplitude and shift setters each invalidate, so a
 * property animation on those names redraws every frame. targetLevel only stores the value such an
 * animation should end at and is not used in drawing. Nothing is drawn until setShowWave(true) and
 * the view has a non-zero size.
 */
package com.app.chatRoom.views.rocket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 火箭进度的水波：两层正弦波，水位、波幅和横移由属性动画驱动（waterLevelRatio、amplitudeRatio、waveShiftRatio）
 */
public class WaveView extends View {

    /**
     * Chooses the clip shape used in onDraw.
     */
    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    private boolean showWave;
    /**
     * Read back through getTargetLevel by whatever runs the level animation; setting it alone does
     * not redraw.
     */
    private float targetLevel = 0.01f;
    /**
     * Fraction of the height filled from the bottom; 0.01 leaves a thin strip visible at start.
     */
    private float waterLevelRatio = 0.01f;
    /**
     * Wave height as a fraction of the view height; 0.05 on a 200 px view gives a 10 px amplitude.
     */
    private float amplitudeRatio = 0.05f;
    /**
     * Phase as a fraction of one wavelength; because 1.0 is exactly one full period, animating
     * from 0 to 1 and repeating loops without a jump.
     */
    private float waveShiftRatio;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public boolean isShowWave() {
        return showWave;
    }

    /**
     * The level (0 to 1) the water level animation runs to.
     */
    public void setTargetLevel(float targetLevel) {
        this.targetLevel = targetLevel;
    }

    public float getTargetLevel() {
        return targetLevel;
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Also avoids dividing by a zero width in drawWave.
        if (!showWave || width == 0 || height == 0) {
            return;
        }
        // save and restore keep the clip from leaking into later drawing on the same canvas.
        canvas.save();
        clipPath.reset();
        if (shapeType == ShapeType.CIRCLE) {
            // The circle is inscribed in the view, with the smaller side as its diameter.
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRect(0, 0, width, height, Path.Direction.CW);
        }
        canvas.clipPath(clipPath);
        // The back wave is drawn first and runs a quarter period ahead, so the front wave covers
        // it and the two crests stay apart.
        drawWave(canvas, behindPaint, width, height, waveShiftRatio + 0.25f);
        drawWave(canvas, frontPaint, width, height, waveShiftRatio);
        canvas.restore();
    }

    private void drawWave(Canvas canvas, Paint paint, int width, int height, float shift) {
        // Canvas y grows downward, so the water line is measured from the top; a level of 0.3 on a
        // 200 px view puts it at y = 140.
        float waterY = height * (1f - waterLevelRatio);
        float amplitude = height * amplitudeRatio;
        // One full sine period spans exactly the view width.
        double angularFrequency = 2 * Math.PI / width;
        wavePath.reset();
        // Starting at the bottom-left corner and closing along the bottom edge makes the path fill
        // everything under the curve.
        wavePath.moveTo(0, height);
        // One point per pixel column, inclusive of width, so the curve reaches the right edge.
        for (int x = 0; x <= width; x++) {
            // A positive sine value moves the point down, below the water line.
            float y = (float) (waterY + amplitude * Math.sin(angularFrequency * x + 2 * Math.PI * shift));
            wavePath.lineTo(x, y);
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, paint);
    }
}
