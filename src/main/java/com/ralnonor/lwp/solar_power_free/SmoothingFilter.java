package com.ralnonor.lwp.solar_power_free;

public class SmoothingFilter {
	// The input/output values
	private float[] values;
	// Velocity values to smooth inputs over time
	private float[] velocities;
	// Boolean indicators for reaching target values
	private boolean[] settled;
	
	// When the delta (target values - current output values) falls below this threshold, assume 
	// that the output values have settled
	private float threshold = 0.01f;
	
	// How quickly output values approach target values
	private float rate = 0.001f;
	// Fraction of velocity values that remain after each step of the filter
	private float damping = 0.9f;
	
	public SmoothingFilter(float[] valuesArray) {
		values = valuesArray;
		velocities = new float[values.length];
		settled = new boolean[values.length];
	}
	
	public void setDamping(float inputDamping) {
		damping = inputDamping;
	}
	
	/**
	 * Moving from 800 toward 0 with rate 0.001 and damping 0.9, velocity becomes -0.72 and the
	 * value 799.28. settled reflects the gap before this move, and targets needs at least
	 * values.length entries.
	 */
	public float[] step(float[] targets) {
		float delta;
		
		for (int i = 0; i < settled.length; i++) {
			settled[i] = true;
		}
		
		for (int i = 0; i < values.length; i++) {
			delta = targets[i] - values[i];
			
			if (Math.abs(delta) > threshold) {
				settled[i] = false;
			}
			
			velocities[i] += delta * rate;			
			velocities[i] *= damping;
			
			values[i] += velocities[i];
		}
		
		return values;
	}
	
	/**
	 * This is the live array, rewritten by every step.
	 */
	public boolean[] getSettled() {
		return settled;
	}
	
	public void setRate(float value) {
		rate = value;
		
		if (rate < 0f) {
			rate = 0f;
		}
	}
	
	public void setThreshold(float value) {
		threshold = value;
	}
}
