/*
 * Gives each particle a starting velocity by picking a speed and a direction, then splitting the
 * speed into x and y parts with cosine and sine.
 */
package com.app.leonids.initializer;

import com.app.leonids.Particle;

import java.util.Random;

public class VelocityInitializer implements Initializer {

	private float minSpeed;
	private float maxSpeed;
	private int minAngle;
	private int maxAngle;

	public VelocityInitializer(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
		this.minSpeed = minSpeed;
		this.maxSpeed = maxSpeed;
		this.minAngle = minAngle;
		this.maxAngle = maxAngle;
	}

	@Override
	public void initialize(Particle particle, Random random) {
		float angle;
		if (maxAngle == minAngle) {
			angle = minAngle;
		} else {
			// Picks whole degrees from minAngle up to but excluding maxAngle, so maxAngle must be
			// greater than minAngle in this branch.
			angle = minAngle + random.nextInt(maxAngle - minAngle);
		}

		angle = (float) (angle * Math.PI / 180);

		// Unlike the angle, the speed is a float drawn uniformly between minSpeed and maxSpeed.
		float speed = random.nextFloat() * (maxSpeed - minSpeed) + minSpeed;
		// Example: speed 0.2 at 90 degrees gives speedX ≈ 0 and speedY = 0.2, while at 0 degrees
		// all of it goes to speedX.
		particle.speedX = (float) (speed * Math.cos(angle));
		particle.speedY = (float) (speed * Math.sin(angle));
	}
}
