/*
 * Draws a speech-bubble background behind its children: a rounded rectangle inset by the padding,
 * plus a triangular arrow that is rotated and moved onto the edge chosen through setArrow. The
 * style values are static fields, so attributes read by any instance built with an AttributeSet
 * change padding, colours and arrow size for every instance created afterwards. Each onDraw
 * rebuilds the bubble path from the current canvas size. It fills that path once with the shadowed
 * fill paint, then again, slightly scaled down, with the white paint.
 */
package com.app.chatinputmenu.popwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.chatinputmenu.R;

public class CustomRelativeLayout extends RelativeLayout {

	public enum ArrowDirection {
		TOP, LEFT, RIGHT, BOTTOM, NONE;
	}

	/**
	 * Static and mutable: shared by every instance and by the arrow geometry, and overwritten when
	 * initAttributes reads XML attributes.
	 */
	public static int padding = 30;

	public static int halfBaseOfLeg = 30;
	
	public static float strokeWidth = 2;

	public static float cornerRadius = 8;
	
	public static int shadowColor = Color.argb(100, 0, 0, 0);

	private Paint gradientPaint = null;
	
	private final Path bubblePath = new Path();

	private final Path arrowPath = new Path();

	private final Paint fillPaint = new Paint(Paint.DITHER_FLAG);
	private float arrowMargin = .75f;
	private ArrowDirection arrowDirection = ArrowDirection.LEFT;

	/**
	 * Computed at class load from the defaults (30 + 30 = 60) and recomputed in initAttributes. It
	 * bounds how near the arrow may come to a corner.
	 */
	public static float arrowOffset = CustomRelativeLayout.padding
			+ CustomRelativeLayout.halfBaseOfLeg;
	
	public CustomRelativeLayout(Context context) {
		this(context, null);
	}

	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}
	
	private void initAttributes(Context context, AttributeSet attrs) {
		setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));		
		if(attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.bubble_popwindow);
			try {
				// Each attribute falls back to the current static value, so a missing attribute
				// keeps whatever an earlier instance set.
				padding = typedArray.getDimensionPixelSize(R.styleable.bubble_popwindow_bubble_popwindow_padding, padding);
				shadowColor = typedArray.getInt(R.styleable.bubble_popwindow_bubble_popwindow_shadowColor, shadowColor);
				halfBaseOfLeg = typedArray.getDimensionPixelSize(R.styleable.bubble_popwindow_bubble_popwindow_halfBaseOfLeg, halfBaseOfLeg);
				arrowOffset = CustomRelativeLayout.padding
						+ CustomRelativeLayout.halfBaseOfLeg;
				strokeWidth = typedArray.getFloat(R.styleable.bubble_popwindow_bubble_popwindow_strokeWidth, strokeWidth);
				cornerRadius = typedArray.getFloat(R.styleable.bubble_popwindow_bubble_popwindow_cornerRadius, cornerRadius);
			} finally {
				if(typedArray != null)
					typedArray.recycle();
			}
		}

		// Set up the fill paint with rounded corners
		fillPaint.setColor(shadowColor);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setStrokeCap(Paint.Cap.BUTT);
		fillPaint.setAntiAlias(true);
		fillPaint.setStrokeWidth(strokeWidth);
		fillPaint.setStrokeJoin(Paint.Join.MITER);
		fillPaint.setPathEffect(new CornerPathEffect(cornerRadius));
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// setShadowLayer on a shape paint needs software rendering on many API levels, so the
			// view is put on a software layer from API 11. The later call with gradientPaint
			// replaces this layer paint.
			setLayerType(View.LAYER_TYPE_SOFTWARE, fillPaint);
		}
		
		// Set up gradient color
		gradientPaint = new Paint(fillPaint);
		gradientPaint.setColor(Color.WHITE);
		// Both gradient stops are white, so the inner fill is plain white and the gradient
		// coordinates do not change the colour.
		gradientPaint.setShader(new LinearGradient(100, 0, 100, 200,
				Color.WHITE, Color.WHITE, Shader.TileMode.CLAMP));
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, gradientPaint);
		}
		
		// Set up shadow layer
		float shadowDx = 2.0f;
		float shadowDy = 5.0f;
		float shadowRadius = 2.0f;
		// The shadow is added after gradientPaint copied fillPaint, so only the outer fill casts a
		// shadow.
		fillPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

		buildArrowPath();

		setPadding(padding, padding, padding, padding);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
 	}

	/**
	 * Builds a triangle with its tip at the origin pointing toward negative x. With padding 30 the
	 * base lies at x = 45 and spans y from −20 to 20. It is built once per instance, so later
	 * padding changes made by other instances do not reshape it.
	 */
	private void buildArrowPath() {
		arrowPath.moveTo(0, 0);
		arrowPath.lineTo(padding * 1.5f, -(padding / 1.5f));
		arrowPath.lineTo(padding * 1.5f, padding / 1.5f);
		arrowPath.close();
	}

	public void setArrow(ArrowDirection direction, float arrowMargin) {
		this.arrowMargin = arrowMargin;
		this.arrowDirection = direction;
	}

	/**
	 * Clamps the arrow's position along an edge to arrowOffset .. length − arrowOffset. With
	 * arrowOffset 60 and width 200, a margin of 10 becomes 60 and 180 becomes 140. When width is
	 * under 120 the min wins, and the result can drop below 60.
	 */
	private Matrix computeArrowMatrix(final float width, final float height) {
		final float arrowOffsetHeight = Math.max(arrowMargin, arrowOffset);
		final float secArrowOffsetHeight = Math.min(arrowOffsetHeight, height
				- arrowOffset);
		final float arrowOffsetWidth = Math.max(arrowMargin, arrowOffset);
		final float secArrowOffsetWidth = Math.min(arrowOffsetWidth, width
				- arrowOffset);
		float dx = 0, dy = 0;
		final Matrix matrix = new Matrix();
		// Rotation turns the left-pointing tip toward the named edge: 90 points it up at y = 0 for
		// TOP, 180 right at x = width, 270 down at y = height. NONE gets the same placement as
		// LEFT.
		switch (arrowDirection) {
		case BOTTOM:
			dx = secArrowOffsetWidth;
			dy = height;
			matrix.postRotate(270);
			break;
		case LEFT:
			dx = 0;
			dy = secArrowOffsetHeight;
			break;
		case RIGHT:
			dx = width;
			dy = secArrowOffsetHeight;
			matrix.postRotate(180);
			break;
		case TOP:
			dx = secArrowOffsetWidth;
			dy = 0;
			matrix.postRotate(90);
			break;
		case NONE:
			dx = 0;
			dy = secArrowOffsetHeight;
			break;
		}
		// Translation comes after rotation, so the tip first turns about the origin and then lands
		// on the edge.
		matrix.postTranslate(dx, dy);
		return matrix;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final float width = canvas.getWidth();
		final float height = canvas.getHeight();
		bubblePath.rewind();
    
		// The padding band left on each side holds the arrow and the shadow.
		final RectF innerBounds = new RectF(padding, padding, width - padding,
				height - padding);
		bubblePath.addRoundRect(innerBounds, cornerRadius, cornerRadius,
				Path.Direction.CW);

		// Adding the arrow to the same path lets one fill cover rectangle and arrow, with a single
		// shadow.
		bubblePath.addPath(arrowPath, computeArrowMatrix(width, height));
		canvas.drawPath(bubblePath, fillPaint);
		
		// Draw the bubble again, shrunk by the stroke width around the center
	    canvas.scale( (width - strokeWidth)/width, 
	                  (height - strokeWidth)/height,
	                  width/2,
	                  height/2);
	    // For width 200 and stroke 2 the scale is 0.99 about the centre, leaving a 1 px band of
	    // the fill colour on each side as a border.
	    canvas.drawPath(bubblePath, gradientPaint);
		
	}

}
