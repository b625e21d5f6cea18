/*
 * Turns accelerometer readings into shake notifications for an IShakeObserver. start registers
 * this listener for the default accelerometer, onSensorChanged tests each reading against per-axis
 * thresholds, and stop unregisters it. A reading over a threshold picks a direction, calls the
 * observer and vibrates for 150 ms. lastTime is shared across events so these actions happen at
 * most once per second.
 */
package com.app.model;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

public class ShakeMonitor implements SensorEventListener{
	
	private SensorManager mSensorManager;
	private Vibrator vibrator;
	private IShakeObserver observer = null;
	public final static int SHAKE_UP = 1;
	public final static int SHAKE_DOWN = 2;
	public final static int SHAKE_LEFT = 3;
	public final static int SHAKE_RIGHT = 4;
	public final static int SHAKE_FRONT = 5;
	public final static int SHAKE_BACK = 6;
	/**
	 * Holds the direction picked by the latest reading that passed a threshold.
	 */
	private int direction = 0;
	private long lastTime = 0;
	
	public ShakeMonitor(Context context,IShakeObserver observer){
		this.observer = observer;
		mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public void start(){
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	public void stop(){
		if (mSensorManager != null){
			mSensorManager.unregisterListener(this);
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // The thresholds differ per axis: x = 13 passes, but y = 13 or z = 13 does not, since
            // those axes need more than 14.
            if (Math.abs(x) > 12 || Math.abs(y) > 14 || Math.abs(z) > 14) {
            	// Only the sign of x picks the direction, so x = 0, y = 15 is reported as
            	// SHAKE_LEFT.
            	if (x > 0 ){
            		this.direction = SHAKE_RIGHT;
            	}else{
            		this.direction = SHAKE_LEFT;
            	}
            	long currentTime = System.currentTimeMillis();
            	// at most one shake notification per second
            	if (currentTime - lastTime > 1000){
            		lastTime = System.currentTimeMillis();
            		observer.shake(this.direction);
            		vibrator.vibrate(150);
            	}
            }
        }
	}
	
	public interface IShakeObserver{
		public void shake(int direction);
	}
}
