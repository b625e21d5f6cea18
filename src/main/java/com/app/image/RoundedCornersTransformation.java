/*
 * Picasso transformation that copies a bitmap into a new ARGB_8888 bitmap, painting the source
 * only inside a shape whose chosen corners are rounded with the given radius. transform sets up
 * the canvas and a shader paint, and drawCorners picks one helper by corner type. Each helper
 * fills the image with rectangles that leave out the rounded corners' squares, then fills
 * quarter-circle pies in those squares. Areas outside the shape stay transparent. key() includes
 * radius, diameter and corner type, so each setting is cached separately.
 */
package com.app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 图片圆角处理
 */

public class RoundedCornersTransformation implements Transformation {

    private int radius;

    /**
     * Always twice radius, set in the constructor; it is the side of the square that holds a
     * corner's arc.
     */
    private int diameter;

    /**
     * Starts as ALL, but the only constructor replaces it with the given type.
     */
    private CornerType cornerType = CornerType.ALL;

    public RoundedCornersTransformation(int radius, CornerType cornerType) {
        this.cornerType = cornerType;
        this.radius = radius;
        this.diameter = radius * 2;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        // The output is a new bitmap of the same size, and pixels not drawn below stay
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader maps source pixels at the same positions, so any shape drawn with this paint
        // shows the source through it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        //画圆角
        drawCorners(canvas, paint, width, height);

        // The source is recycled once its pixels are drawn, since a different bitmap is returned.
        if (source != bitmap) {
            // Same bitmap is returned if sizes are the same
            source.recycle();
        }

        return bitmap;
    }

    private void drawCorners(Canvas canvas, Paint paint, float width, float height) {
        // drawArc angles run clockwise from 3 o'clock, so a 90-degree sweep from 0 is
        // bottom-right, from 90 bottom-left, from 180 top-left and from 270 top-right. ALL draws
        // one round rect over the whole image.
        switch (cornerType) {
            case LEFT_TOP:
                drawLeftTopCorner(canvas, paint, width, height);
                break;
            case LEFT_BOTTOM:
                drawLeftBottomCorner(canvas, paint, width, height);
                break;
            case RIGHT_TOP:
                drawRightTopCorner(canvas, paint, width, height);
                break;
            case RIGHT_BOTTOM:
                drawRightBottomCorner(canvas, paint, width, height);
                break;
            case LEFT:
                drawLeftSides(canvas, paint, width, height);
                break;
            case RIGHT:
                drawRightSides(canvas, paint, width, height);
                break;
            case BOTTOM:
                drawBottomSides(canvas, paint, width, height);
                break;
            case TOP:
                drawTopSides(canvas, paint, width, height);
                break;
            default:
                canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
                break;
        }
    }

    /**
     * With width 100, height 80 and radius 10, the first rect covers x 10 to 100 and the second
     * fills x 0 to 10 below y 10. That leaves the 10x10 top-left square for the pie of oval
     * 0,0,20,20 from 180 to 270, centred at 10,10.
     */
    private void drawLeftTopCorner(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(radius, 0, width, height), paint);
        canvas.drawRect(new RectF(0, radius, radius, height), paint);
        canvas.drawArc(new RectF(0, 0, diameter, diameter), 180, 90, true, paint);
    }

    /**
     * Mirrored: everything above height minus radius, then the bottom strip right of the corner,
     * then the pie from 90 to 180 in the bottom-left square.
     */
    private void drawLeftBottomCorner(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0, 0, width, height - radius), paint);
        canvas.drawRect(new RectF(radius, height - radius, width, height), paint);
        canvas.drawArc(new RectF(0, height - diameter, diameter, height), 90, 90, true, paint);
    }

    /**
     * Everything left of width minus radius, then the right strip below the corner, then the pie
     * from 270 to 360 in the top-right square.
     */
    private void drawRightTopCorner(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0, 0, width - radius, height), paint);
        canvas.drawRect(new RectF(width - radius, radius, width, height), paint);
        canvas.drawArc(new RectF(width - diameter, 0, width, diameter), 270, 90, true, paint);
    }

    /**
     * Everything above height minus radius, then the bottom strip left of the corner, then the pie
     * from 0 to 90 in the bottom-right square.
     */
    private void drawRightBottomCorner(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0, 0, width, height - radius), paint);
        canvas.drawRect(new RectF(0, height - radius, width - radius, height), paint);
        canvas.drawArc(new RectF(width - diameter, height - diameter, width, height), 0, 90, true, paint);
    }

    /**
     * Both left corners: the main rect right of radius, a left strip between the two corner
     * squares, and pies for top-left and bottom-left.
     */
    private void drawLeftSides(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(radius, 0, width, height), paint);
        canvas.drawRect(new RectF(0, radius, radius, height - radius), paint);
        canvas.drawArc(new RectF(0, 0, diameter, diameter), 180, 90, true, paint);
        canvas.drawArc(new RectF(0, height - diameter, diameter, height), 90, 90, true, paint);
    }

    /**
     * Both right corners: the main rect left of width minus radius, a right strip between the
     * corner squares, and pies for top-right and bottom-right.
     */
    private void drawRightSides(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0, 0, width - radius, height), paint);
        canvas.drawRect(new RectF(width - radius, radius, width, height - radius), paint);
        canvas.drawArc(new RectF(width - diameter, 0, width, diameter), 270, 90, true, paint);
        canvas.drawArc(new RectF(width - diameter, height - diameter, width, height), 0, 90, true, paint);
    }

    /**
     * Both top corners: the main rect below radius, a top strip between the corner squares, and
     * pies for top-left and top-right.
     */
    private void drawTopSides(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0, radius, width, height), paint);
        canvas.drawRect(new RectF(radius, 0, width - radius, radius), paint);
        canvas.drawArc(new RectF(0, 0, diameter, diameter), 180, 90, true, paint);
        canvas.drawArc(new RectF(width - diameter, 0, width, diameter), 270, 90, true, paint);
    }

    /**
     * Both bottom corners: the main rect above height minus radius, a bottom strip between the
     * corner squares, and pies for bottom-left and bottom-right.
     */
    private void drawBottomSides(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRect(new RectF(0, 0, width, height - radius), paint);
        canvas.drawRect(new RectF(radius, height - radius, width - radius, height), paint);
        canvas.drawArc(new RectF(0, height - diameter, diameter, height), 90, 90, true, paint);
        canvas.drawArc(new RectF(width - diameter, height - diameter, width, height), 0, 90, true, paint);
    }

    /**
     * Diameter follows from radius, so radius and corner type decide the key, and two instances
     * with equal settings share cached results.
     */
    @Override
    public String key() {
        //必须返回一个不同的key以防止缓存出问题
        return "PicassoTransformation("
                + "radius=" + radius
                + ", diameter=" + diameter
                + ", cornerType=" + cornerType.name()
                + ")";
    }

    /**
     * ALL rounds all four corners, each single-corner name rounds that one corner, and LEFT,
     * RIGHT, TOP and BOTTOM round the two corners on that side.
     */
    public enum CornerType {
        ALL,
        LEFT_TOP,
        LEFT_BOTTOM,
        RIGHT_TOP,
        RIGHT_BOTTOM,
        LEFT,
        RIGHT,
        BOTTOM,
        TOP
    }
}
