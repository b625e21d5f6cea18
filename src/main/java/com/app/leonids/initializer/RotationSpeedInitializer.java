/*
 * Gives each particle a rotation speed drawn uniformly from the float range between the two
 * bounds; for example, bounds 90 and 180 with nextFloat 0.5 give 0.5 × 90 + 90 = 135.
 */
package com.app.leonids.initializer;

import com.app.leonids.Particle;

import java.util.Random;

public class RotationSpeedInitializer implements Initializer {

	private float minRotationSpeed;
	private float maxRotationSpeed;

	public RotationSpeedInitializer(float minRotationSpeed, float maxRotationSpeed) {
		this.minRotationSpeed = minRotationSpeed;
		this.maxRotationSpeed = maxRotationSpeed;
	}

	@Override
	public void initialize(Particle particle, Random random) {
		particle.rotationSpeed = random.nextFloat() * (maxRotationSpeed - minRotationSpeed) + minRotationSpeed;
	}
}
