/*
 * Fades a particle's integer alpha from startValue to endValue over the startTime–endTime window,
 * shaped by an interpolator; the constructor without one uses a linear interpolator.
 */
package com.app.leonids.modifier;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.app.leonids.Particle;

public class AlphaModifier implements Modifier {

	private int startValue;
	private int endValue;
	private long startTime;
	private long endTime;
	private float duration;
	private float valueRange;
	private Interpolator interpolator;

	public AlphaModifier(int startValue, int endValue, long startTime, long endTime,
			Interpolator interpolator) {
		this.startValue = startValue;
		this.endValue = endValue;
		this.startTime = startTime;
		this.endTime = endTime;
		// The window length and value range are worked out once here, so each update only divides
		// and multiplies.
		duration = this.endTime - this.startTime;
		valueRange = this.endValue - this.startValue;
		this.interpolator = interpolator;
	}

	public AlphaModifier(int startValue, int endValue, long startTime, long endTime) {
		this(startValue, endValue, startTime, endTime, new LinearInterpolator());
	}

	@Override
	public void update(Particle particle, long miliseconds) {
		// Outside the window the alpha is clamped: startValue before it and endValue after it.
		if (miliseconds < startTime) {
			particle.alpha = startValue;
		} else if (miliseconds > endTime) {
			particle.alpha = endValue;
		} else {
			// The fraction of the window that has passed goes through the interpolator and scales
			// the range; a linear fade from 255 to 0 over 0–1000 ms gives, at 250 ms, 255 − 63.75
			// = 191.25, truncated to 191.
			particle.alpha = (int) (startValue + interpolator
					.getInterpolation((miliseconds - startTime) * 1.0f / duration) * valueRange);

		}
	}
}
