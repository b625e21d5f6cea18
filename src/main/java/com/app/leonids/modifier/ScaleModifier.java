/*
 * Scales a particle from startScale to endScale over the startTime–endTime window, shaped by an
 * interpolator; the constructor without one uses a linear interpolator.
 */
package com.app.leonids.modifier;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.app.leonids.Particle;

public class ScaleModifier implements Modifier {
	private float startScale;
	private float endScale;
	private long startTime;
	private long endTime;
	private long duration;
	private float scaleRange;
	private Interpolator interpolator;

	public ScaleModifier(float startScale, float endScale, long startTime, long endTime,
			Interpolator interpolator) {
		this.startScale = startScale;
		this.endScale = endScale;
		this.startTime = startTime;
		this.endTime = endTime;
		// Duration is a long here, which is why update multiplies by 1.0f before dividing, so the
		// fraction is not cut down by integer division.
		this.duration = this.endTime - this.startTime;
		this.scaleRange = this.endScale - this.startScale;
		this.interpolator = interpolator;
	}

	public ScaleModifier(float startScale, float endScale, long startTime, long endTime) {
		this(startScale, endScale, startTime, endTime, new LinearInterpolator());
	}

	@Override
	public void update(Particle particle, long miliseconds) {
		// Outside the window the scale is clamped: startScale before it and endScale after it.
		if (miliseconds < startTime) {
			particle.scale = startScale;
		} else if (miliseconds > endTime) {
			particle.scale = endScale;
		} else {
			// A linear change from 1 to 2 over 0–500 ms gives, at 100 ms, a fraction of 0.2 and a
			// scale of 1.2.
			particle.scale = (startScale + interpolator
					.getInterpolation((miliseconds - startTime) * 1.0f / duration) * scaleRange);
		}
	}
}
