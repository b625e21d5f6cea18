/*
 * Maps animation progress onto an elastic curve that overshoots and rings, for use as an Android
 * Interpolator. The constructor fixes direction, amplitude and period, and getInterpolation picks
 * the matching private curve. Each curve returns 0 at input 0 and 1 at input 1 or above. In
 * between, a sine wave is damped by a power-of-two envelope and shifted by a phase offset s
 * derived from amplitude and period.
 */
package com.app.chatRoom.views.comboAnimation.easing;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {

    /**
     * Exponent factor of the envelope: at the far end of a curve the envelope is 2^-10, about
     * 0.001 of the amplitude.
     */
    public static final float EXPONENT_SCALE = 10f;

    private EaseType mode;
    private float amplitude;
    private float period;


    public ElasticInterpolator(EaseType mode, float amplitude, float period) {
        this.mode = mode;
        this.amplitude = amplitude;
        this.period = period;
    }

    @Override
    public float getInterpolation(float input) {
        // A mode matching none of the three, such as null, yields 0 for every input.
        return mode == EaseType.IN ? easeIn(input, amplitude, period) : mode == EaseType.OUT ?
                easeOut(input, amplitude, period) : mode == EaseType.INOUT ? easeInOut
                (input, amplitude, period) : 0F;
    }

    public enum EaseType {
        IN, OUT, INOUT
    }

    private float easeIn(float time, float amplitude, float period) {
        float value = 1F;
        if ((time) == 0f) {
            value = 0f;
        } else if ((time) >= 1f) {
            // Do Nothing
        } else {
            float s;
            if (period == 0) {
                period = this.period;
            }
            // Amplitudes below 1 are raised to 1, since 1/amplitude above 1 has no arcsine; at
            // exactly 1 both branches agree, as asin(1) is π/2 and s becomes period/4.
            if (amplitude != 0 && !(amplitude < 1)) {
                s = (float) (period / (2 * Math.PI) * Math.asin(1 / amplitude));
            } else {
                amplitude = 1;
                s = period / 4F;
            }
            // Shifting time into [-1, 0) makes the envelope grow toward 1 at the end; at time 0.5
            // it is 2^-5, or 1/32.
            time -= 1;

            value = (float) -((amplitude * Math.pow(2, (EXPONENT_SCALE * (time))) * Math.sin
                    ((time - s) * (2 * Math.PI) / period)));
        }

        return value;
    }


    private float easeOut(float time, float amplitude, float period) {
        float value = 1F;

        if ((time) == 0f) {
            value = 0f;
        } else if ((time) >= 1f) {
            // Do Nothing
        } else {
            float s;
            if (period == 0) {
                period = this.period;
            }
            if (amplitude != 0 && !(amplitude < 1)) {
                s = (float) (period / (2 * Math.PI) * Math.asin(1 / amplitude));
            } else {
                amplitude = 1;
                s = period / 4F;
            }
            // The envelope decays from the start, so at time 0.5 the result is already within
            // amplitude/32 of 1.
            value = (float) ((amplitude * Math.pow(2, -EXPONENT_SCALE * time) * Math.sin((time -
                    s) * (2 * Math.PI) / period) + 1));
        }

        return value;
    }


    private float easeInOut(float time, float amplitude, float period) {
        float value = 0F;
        if ((time) == 0f) {
            value = 0f;
        } else if (time >= 1f) {
            value = 1f;
        } else {
            float s;
            if (period == 0) {
                // A zero period falls back to this fixed constant, not to the field.
                period = 0.45000002f;
            }
            if (amplitude != 0 && !(amplitude < 1)) {
                s = (float) (period / (2 * Math.PI) * Math.asin(1 / amplitude));
            } else {
                amplitude = 1;
                s = period / 4;
            }

            // Doubling time splits the range into a half-height ease-in and a half-height ease-out
            // lifted by 1; at time 0.5 the second branch runs with time 0, and with amplitude 1, s
            // is period/4, so the sine is -1 and the value is 0.5.
            if ((time = time * 2) < 1) {
                time -= 1;
                value = (float) (-.5 * (amplitude * Math.pow(2, (EXPONENT_SCALE * time)) * Math
                        .sin((time - s) * (2 * Math.PI) / period)));
            } else {
                time -= 1;
                value = (float) (1 + .5 * (amplitude * Math.pow(2, -EXPONENT_SCALE * time) * Math
                        .sin((time - s) * (2 * Math.PI) / period)));
            }
        }
        return value;
    }

}
