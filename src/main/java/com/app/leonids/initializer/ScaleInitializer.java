/*
 * Gives each particle a scale drawn uniformly between minScale and maxScale; with 0.5 and 1.5 and
 * nextFloat 0.25 the scale is 0.25 × 1.0 + 0.5 = 0.75.
 */
package com.app.leonids.initializer;

import com.app.leonids.Particle;

import java.util.Random;

public class ScaleInitializer implements Initializer {

	private float minScale;
	private float maxScale;

	public ScaleInitializer(float minScale, float maxScale) {
		this.minScale = minScale;
		this.maxScale = maxScale;
	}

	@Override
	public void initialize(Particle particle, Random random) {
		particle.scale = (random.nextFloat() * (maxScale - minScale) + minScale);
	}
}
