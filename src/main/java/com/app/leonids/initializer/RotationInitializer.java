/*
 * Gives each particle a whole-number starting rotation picked uniformly from minRotation up to but
 * excluding maxRotation, or exactly minRotation when both bounds are equal.
 */
package com.app.leonids.initializer;

import com.app.leonids.Particle;

import java.util.Random;

public class RotationInitializer implements Initializer {

	private int minRotation;
	private int maxRotation;

	public RotationInitializer(int minRotation, int maxRotation) {
		this.minRotation = minRotation;
		this.maxRotation = maxRotation;
	}

	@Override
	public void initialize(Particle particle, Random random) {
		// When the bounds differ, maxRotation must be greater than minRotation, because nextInt
		// needs a positive bound.
		particle.initialRotation = minRotation == maxRotation ? minRotation : random.nextInt(maxRotation
				- minRotation)
				+ minRotation;

	}
}
