/*
 * Shows a one-off particle burst over an activity's content view. The constructor builds a fixed
 * pool of particles. The setters queue initializers, which set each particle's starting state, and
 * modifiers, which act on it while it lives. oneShot takes particles from the pool, runs every
 * initializer on them, and adds a full-screen ParticleField that draws the active list. A linear
 * ValueAnimator, whose value is the elapsed milliseconds, then drives them: each frame updates the
 * particles, drops finished ones and redraws. When the animator ends or cancel is called, the
 * field is removed and the active list is emptied.
 */
package com.app.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.app.leonids.initializer.Initializer;
import com.app.leonids.initializer.RotationInitializer;
import com.app.leonids.initializer.RotationSpeedInitializer;
import com.app.leonids.initializer.SpeedByComponentsInitializer;
import com.app.leonids.initializer.VelocityInitializer;
import com.app.leonids.modifier.AccelerationModifier;
import com.app.leonids.modifier.Modifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Throws up to maxParticles copies of one bitmap from the centre of a view, over the activity's
 * content, for timeToLive milliseconds.
 */
public class ParticleSystem {

	private final ViewGroup parentView;
	private final int maxParticles;
	private final long timeToLive;
	private final Random random = new Random();
	/**
	 * Pool of maxParticles particles, all made in the constructor and reused by every oneShot, so
	 * nothing is allocated per burst.
	 */
	private final List<Particle> particles = new ArrayList<>();
	/**
	 * Particles still alive in the current burst; the same list instance is handed to
	 * ParticleField, so removals here change what is drawn.
	 */
	private final List<Particle> activeParticles = new ArrayList<>();
	private final List<Initializer> initializers = new ArrayList<>();
	private final List<Modifier> modifiers = new ArrayList<>();
	private ValueAnimator animator;
	private ParticleField field;

	public ParticleSystem(Activity activity, int maxParticles, Bitmap bitmap, long timeToLive) {
		// The activity's content frame; if findViewById finds nothing it is null and oneShot then
		// returns at once.
		this.parentView = (ViewGroup) activity.findViewById(android.R.id.content);
		this.maxParticles = maxParticles;
		this.timeToLive = timeToLive;
		for (int i = 0; i < maxParticles; i++) {
			particles.add(new Particle(bitmap));
		}
	}

	public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
		// Passes the full 0 to 360 angle range together with the speed bounds.
		initializers.add(new VelocityInitializer(speedMin, speedMax, 0, 360));
		return this;
	}

	public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
		initializers.add(new SpeedByComponentsInitializer(speedMinX, speedMaxX, speedMinY, speedMaxY));
		return this;
	}

	public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
		initializers.add(new RotationInitializer(minAngle, maxAngle));
		return this;
	}

	/** Rotation speed in degrees per second. */
	public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
		initializers.add(new RotationSpeedInitializer(minRotationSpeed, maxRotationSpeed));
		return this;
	}

	/** Acceleration in pixels per square millisecond, towards angle degrees. */
	public ParticleSystem setAcceleration(float acceleration, int angle) {
		modifiers.add(new AccelerationModifier(acceleration, angle));
		return this;
	}

	public ParticleSystem addModifier(Modifier modifier) {
		modifiers.add(modifier);
		return this;
	}

	/**
	 * Emits numParticles at once (at most maxParticles) from the centre of emitter and runs them
	 * for timeToLive.
	 */
	public void oneShot(View emitter, int numParticles) {
		if (parentView == null) {
			return;
		}
		// The pool is shared, so any running burst is stopped and its field removed before
		// particles are reset and reused.
		cancel();
		int[] parentLocation = new int[2];
		int[] emitterLocation = new int[2];
		parentView.getLocationInWindow(parentLocation);
		emitter.getLocationInWindow(emitterLocation);
		// Emitter centre in the parent's coordinates: with the parent at (0, 75) in the window and
		// an 80 by 40 emitter at (100, 300), x = 100 - 0 + 40 = 140 and y = 300 - 75 + 20 = 245.
		float emitterX = emitterLocation[0] - parentLocation[0] + emitter.getWidth() / 2f;
		float emitterY = emitterLocation[1] - parentLocation[1] + emitter.getHeight() / 2f;
		// Caps the burst at the pool size: asking for 50 with maxParticles 30 emits pool entries 0
		// to 29.
		for (int i = 0; i < numParticles && i < maxParticles; i++) {
			Particle particle = particles.get(i);
			particle.reset();
			// Initializers run in the order they were added, so one added later can overwrite a
			// value an earlier one set.
			for (Initializer initializer : initializers) {
				initializer.initialize(particle, random);
			}
			particle.activate(timeToLive, emitterX, emitterY, modifiers);
			activeParticles.add(particle);
		}
		field = new ParticleField(parentView.getContext(), activeParticles);
		parentView.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// With a linear interpolator over timeToLive milliseconds, the animated value equals the
		// elapsed time in milliseconds, which onUpdate passes to each particle.
		animator = ValueAnimator.ofInt(0, (int) timeToLive);
		animator.setDuration(timeToLive);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				onUpdate((Integer) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				cleanUp();
			}
		});
		animator.start();
	}

	private void onUpdate(long miliseconds) {
		// Walks backwards so that removing index i does not shift the particles still to be
		// visited.
		for (int i = activeParticles.size() - 1; i >= 0; i--) {
			if (!activeParticles.get(i).update(miliseconds)) {
				activeParticles.remove(i);
			}
		}
		if (field != null) {
			field.invalidate();
		}
	}

	/** Stops the particles and removes them from the screen. */
	public void cancel() {
		if (animator != null) {
			// Listeners are dropped before cancelling so the end callback does not run; cleanUp is
			// then called directly below.
			animator.removeAllListeners();
			animator.cancel();
			animator = null;
		}
		cleanUp();
	}

	/**
	 * Can run more than once: with no field present it only clears the already empty list.
	 */
	private void cleanUp() {
		activeParticles.clear();
		if (field != null) {
			parentView.removeView(field);
			field = null;
		}
	}

	/**
	 * Full-size view that draws the shared active list on each invalidate, in list order, so later
	 * particles paint over earlier ones.
	 */
	private static class ParticleField extends View {
		private final List<Particle> particles;

		ParticleField(Context context, List<Particle> particles) {
			super(context);
			this.particles = particles;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			for (Particle particle : particles) {
				particle.draw(canvas);
			}
		}
	}
}
