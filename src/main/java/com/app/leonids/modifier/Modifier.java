/*
 * Contract for changing a particle over time, given an elapsed time in milliseconds.
 */
package com.app.leonids.modifier;

import com.app.leonids.Particle;

public interface Modifier {
	void update(Particle particle, long miliseconds);
}
