/*
 * Turns a magnitude and an angle in degrees into fixed x and y acceleration parts once at
 * construction, then shifts the particle's position on each update.
 */
package com.app.leonids.modifier;

import com.app.leonids.Particle;

public class AccelerationModifier implements Modifier {

	private float accelX;
	private float accelY;

	public AccelerationModifier(float magnitude, float angle) {
		float modifierAngle = (float) (angle * Math.PI / 180);
		accelX = (float) (magnitude * Math.cos(modifierAngle));
		accelY = (float) (magnitude * Math.sin(modifierAngle));

	}

	@Override
	public void update(Particle particle, long miliseconds) {
		// Adds the acceleration times the elapsed milliseconds squared, all in float, so the long
		// never overflows; accelX 0.00001 at 100 ms adds 0.1.
		particle.currentX += accelX * miliseconds * miliseconds;
		particle.currentY += accelY * miliseconds * miliseconds;

	}
}
