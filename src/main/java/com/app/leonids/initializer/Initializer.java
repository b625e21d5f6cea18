/*
 * Contract for setting a particle's starting values once, drawing any randomness from the supplied
 * generator.
 */
package com.app.leonids.initializer;

import com.app.leonids.Particle;

import java.util.Random;

public interface Initializer {
	void initialize(Particle particle, Random random);
}
