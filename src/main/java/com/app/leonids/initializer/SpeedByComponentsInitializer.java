/*
 * Sets a particle's x and y speeds independently, each drawn uniformly from its own range.
 */
package com.app.leonids.initializer;

import com.app.leonids.Particle;

import java.util.Random;

public class SpeedByComponentsInitializer implements Initializer {

	private float minSpeedX;
	private float maxSpeedX;
	private float minSpeedY;
	private float maxSpeedY;

	public SpeedByComponentsInitializer(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
		minSpeedX = speedMinX;
		maxSpeedX = speedMaxX;
		minSpeedY = speedMinY;
		maxSpeedY = speedMaxY;
	}

	@Override
	public void initialize(Particle particle, Random random) {
		// nextFloat is in [0, 1), so the result lies in [min, max); with min -0.2, max 0.2 and a
		// draw of 0.75, speedX is 0.75 * 0.4 - 0.2 = 0.1.
		particle.speedX = random.nextFloat() * (maxSpeedX - minSpeedX) + minSpeedX;
		particle.speedY = random.nextFloat() * (maxSpeedY - minSpeedY) + minSpeedY;
	}
}
