/*
 * Shows one line of text at a time and flips between successive texts with a 3D rotation about the
 * horizontal axis. The text size and color come from XML attributes and are applied by makeView to
 * each TextView the switcher builds. Four FlipAnimation instances are built once: a forward in/out
 * pair and a reverse in/out pair. The caller picks the direction with useForwardAnimations or
 * useReverseAnimations before changing the text.
 */
package com.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.app.baseProduct.R;
import com.app.util.Logger;

public class AutoTextView extends TextSwitcher implements
        ViewSwitcher.ViewFactory {

    /**
     * Kept in scaled pixels (sp), because makeView passes it to TextView.setTextSize(float), which
     * takes sp.
     */
    private float textSize = 12;
    private int textColor = Color.WHITE;
    private Context context;

    private FlipAnimation nextInAnimation;
    private FlipAnimation nextOutAnimation;
    private FlipAnimation prevInAnimation;
    private FlipAnimation prevOutAnimation;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews(context, attrs);
    }

    /**
     * Turns the XML dimension from pixels back to sp. For example, with scaledDensity 3 a 36px
     * attribute gives 12, and a missing attribute falls back to 12 * 3 / 3 = 12.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoTextView);

        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        textSize = array.getDimension(R.styleable.AutoTextView_textSize, 12 * scaledDensity) / scaledDensity;
        textColor = array.getColor(R.styleable.AutoTextView_textColor, Color.WHITE);
    }


    private void setupViews(Context context, AttributeSet attrs) {
        loadAttributes(context, attrs);


        // setFactory builds the switcher's views through makeView right away, so loadAttributes
        // must run before it or the views would get the default size and color.
        setFactory(this);


        // init animations
        nextInAnimation = createFlipAnimation(-90, 0, true, true);
        nextOutAnimation = createFlipAnimation(0, 90, false, true);
        prevInAnimation = createFlipAnimation(90, 0, true, false);
        prevOutAnimation = createFlipAnimation(0, -90, false, false);

        // set in/out animations
        setInAnimation(nextInAnimation);
        setOutAnimation(nextOutAnimation);
    }


    /**
     * The flag passed as turnIn is stored as FlipAnimation.reverse. It chooses whether the
     * vertical slide ends at rest (incoming text) or starts at rest (outgoing text).
     */
    private FlipAnimation createFlipAnimation(float fromDegrees,
            float toDegrees, boolean turnIn, boolean turnUp) {
        FlipAnimation flipAnimation = new FlipAnimation(fromDegrees,
                toDegrees, turnIn, turnUp);
        flipAnimation.setDuration(800);
        // With fillAfter false the view does not keep the final transform once the animation ends,
        // so the outgoing view keeps no leftover 90-degree rotation.
        flipAnimation.setFillAfter(false);
        flipAnimation.setInterpolator(new AccelerateInterpolator());
        return flipAnimation;
    }


    //重写到view工厂的数据
    @Override
    public View makeView() {
        // Called by the switcher whenever it needs a child view. It reads textSize and textColor
        // at that moment.
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(textSize);
        t.setMaxLines(1);
        t.setTextColor(textColor);
        t.setGravity(Gravity.LEFT);
        Logger.info("测试", "颜色:" + textColor);
        return t;
    }


    /**
     * Only stores the value. makeView reads it when it builds a view, so views already built keep
     * their size.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }



    /**
     * Only stores the value. Like setTextSize, it reaches only views that makeView builds after
     * this call.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * The identity checks skip setInAnimation and setOutAnimation when the reverse pair is already
     * installed.
     */
    public void useReverseAnimations() {
        if (getInAnimation() != prevInAnimation) {
            setInAnimation(prevInAnimation);

        }
        if (getOutAnimation() != prevOutAnimation) {
            setOutAnimation(prevOutAnimation);
        }

    }


    public void useForwardAnimations() {
        if (getInAnimation() != nextInAnimation) {
            setInAnimation(nextInAnimation);

        }
        if (getOutAnimation() != nextOutAnimation) {
            setOutAnimation(nextOutAnimation);

        }

    }


    /**
     * Rotates the view about the X axis through the camera while sliding it by half the view
     * height. The rotation pivots on the view's center.
     */
    class FlipAnimation extends Animation {
        private float centerX;
        private float centerY;
        private Camera camera;
        private final float fromDegrees;
        private final float toDegrees;
        private final boolean reverse;
        private final boolean turnUp;

        public FlipAnimation(float fromDegrees, float toDegrees, boolean reverse,
                boolean turnUp) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.reverse = reverse;
            this.turnUp = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();

            // Animation has no getWidth or getHeight, so these calls resolve to the enclosing
            // AutoTextView. The pivot is therefore the switcher's center, and integer division
            // drops an odd pixel.
            centerY = getHeight() / 2;
            centerX = getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                Transformation t) {
            // Linear interpolation of the angle. For nextInAnimation at interpolatedTime 0.5, the
            // angle is -90 + 90 * 0.5 = -45 degrees.
            float degrees = fromDegrees
                    + ((toDegrees - fromDegrees) * interpolatedTime);
            int turnUpSign = turnUp ? 1 : -1;
            final float centerX = this.centerX;
            final float centerY = this.centerY;
            final Camera camera = this.camera;
            final Matrix matrix = t.getMatrix();



            camera.save();
            // Incoming views slide from an offset of centerY to 0 as time runs 0 to 1, and
            // outgoing views slide from 0 to centerY. turnUpSign flips the direction.
            if (reverse) {
                camera.translate(0.0f, turnUpSign * centerY * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, turnUpSign * centerY * (interpolatedTime), 0.0f);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Moves the origin to the view center before the camera transform and back after it,
            // so the rotation and slide happen about the center rather than the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
