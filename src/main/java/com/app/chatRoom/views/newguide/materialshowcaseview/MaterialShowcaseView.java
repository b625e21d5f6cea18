/*
 * Draws a dimming layer over the whole view and clears a circle around the current Target so the
 * view beneath shows through. setTarget swaps the target, falling back to DEFAULT on null, and
 * show makes the overlay visible; both redraw. The mask is drawn in dispatchDraw on an offscreen
 * layer so the clearing paint erases only the mask, and child views are drawn after it, on top.
 * Target points are window coordinates, so they are shifted by this view's own window position
 * before drawing.
 */
package com.app.chatRoom.views.newguide.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.app.chatRoom.views.newguide.materialshowcaseview.target.Target;

/**
 * 新手引导遮罩：整屏半透明，在目标视图处挖出一个圆形亮区
 */
public class MaterialShowcaseView extends FrameLayout {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Target target = Target.DEFAULT;
    private Activity activity;

    public MaterialShowcaseView(Context context) {
        super(context);
        init();
    }

    public MaterialShowcaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialShowcaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        // A clickable view consumes the touches it receives, so taps on the dimmed area do not
        // reach the views underneath.
        setClickable(true);
        maskPaint.setColor(Color.parseColor("#CC000000"));
        // CLEAR makes every pixel this paint touches fully transparent, which is how the hole is
        // cut out of the mask.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setTarget(Target target) {
        // Null is replaced by DEFAULT so dispatchDraw can always call the target without a null
        // check.
        this.target = target == null ? Target.DEFAULT : target;
        invalidate();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the mask over the current target.
     */
    public void show(Activity activity) {
        this.activity = activity;
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Skips the mask until the view has been laid out with a real size.
        if (width > 0 && height > 0) {
            // The offscreen layer keeps the CLEAR circle from erasing what the window already drew
            // under this view; it only clears the mask rectangle, and restoreToCount then
            // composites the result.
            int saved = canvas.saveLayer(0, 0, width, height, null);
            canvas.drawRect(0, 0, width, height, maskPaint);
            int[] own = new int[2];
            getLocationInWindow(own);
            Point point = target.getPoint();
            Rect bounds = target.getBounds();
            // Half the larger side of the target bounds plus 10 px, so the hole covers the whole
            // target with a margin; bounds of 100 x 60 give a radius of 60.
            float radius = Math.max(bounds.width(), bounds.height()) / 2f + 10;
            // Converts the window point to this view's coordinates; a point at (300, 500) with the
            // view placed at (0, 75) becomes (300, 425).
            canvas.drawCircle(point.x - own[0], point.y - own[1], radius, holePaint);
            canvas.restoreToCount(saved);
        }
        // Children are drawn after the mask so any guide text or buttons stay undimmed.
        super.dispatchDraw(canvas);
    }
}
