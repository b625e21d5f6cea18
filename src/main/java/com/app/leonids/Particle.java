/*
 * One particle of an effect: a bitmap placed by activate, moved by update according to the time
 * since it started, and drawn with its rotation, scale and alpha. Initializers set the public
 * fields before activate. Each update recomputes position and rotation, and then the modifiers may
 * change any field. reset restores the defaults so the same object can run again.
 */
package com.app.leonids;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.app.leonids.modifier.Modifier;

import java.util.List;

public class Particle {

	protected Bitmap image;

	public float currentX;
	public float currentY;
	public float scale = 1f;
	public int alpha = 255;
	public float initialRotation = 0f;
	public float rotationSpeed = 0f;
	public float speedX = 0f;
	public float speedY = 0f;

	private float initialX;
	private float initialY;
	private float rotation;
	private long timeToLive;
	private List<Modifier> modifiers;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public Particle(Bitmap bitmap) {
		image = bitmap;
	}

	/**
	 * Starts the particle centred on (emitterX, emitterY); its speeds and rotation come from the
	 * initializers that ran before.
	 */
	public void activate(long timeToLive, float emitterX, float emitterY, List<Modifier> modifiers) {
		this.timeToLive = timeToLive;
		this.modifiers = modifiers;
		// Half the bitmap is subtracted so its centre sits on the emitter: a 20 by 20 image at
		// (100, 200) starts at (90, 190).
		initialX = emitterX - image.getWidth() / 2f;
		initialY = emitterY - image.getHeight() / 2f;
		currentX = initialX;
		currentY = initialY;
		rotation = initialRotation;
	}

	/**
	 * Moves the particle to its place miliseconds after it started, then lets the modifiers act.
	 * Returns false once its time to live is over.
	 */
	public boolean update(long miliseconds) {
		// A tick where miliseconds equals timeToLive still updates.
		if (miliseconds > timeToLive) {
			return false;
		}
		currentX = initialX + speedX * miliseconds;
		currentY = initialY + speedY * miliseconds;
		// Speeds are in pixels per millisecond, while rotationSpeed is per second, so 90 over 500
		// ms adds 45 degrees.
		rotation = initialRotation + rotationSpeed * miliseconds / 1000f;
		// Modifiers run after the base motion, so their changes win for this frame. activate must
		// run first, because modifiers is null until then.
		for (Modifier modifier : modifiers) {
			modifier.update(this, miliseconds);
		}
		return true;
	}

	public void draw(Canvas canvas) {
		float halfWidth = image.getWidth() / 2f;
		float halfHeight = image.getHeight() / 2f;
		matrix.reset();
		// Rotation and scale act about the bitmap's centre before the move to (currentX,
		// currentY), so neither one shifts where the particle sits.
		matrix.postRotate(rotation, halfWidth, halfHeight);
		matrix.postScale(scale, scale, halfWidth, halfHeight);
		matrix.postTranslate(currentX, currentY);
		// Clamped to 0 to 255, because modifiers may push alpha out of that range.
		paint.setAlpha(Math.max(0, Math.min(255, alpha)));
		canvas.drawBitmap(image, matrix, paint);
	}

	/** Clears what the last run set, so the particle can be initialized again. */
	void reset() {
		scale = 1f;
		alpha = 255;
		initialRotation = 0f;
		rotationSpeed = 0f;
		speedX = 0f;
		speedY = 0f;
	}
}
