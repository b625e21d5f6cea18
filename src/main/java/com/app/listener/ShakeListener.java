/*
 * Watches the accelerometer and reports a shake when acceleration on the x or y axis passes a
 * threshold, at most once per second. The constructor registers with the sensor service straight
 * away at game rate, so readings arrive without a separate start call, and unregister stops them.
 * Each reading goes from onSensorChanged into detectShake, which records a direction code and
 * notifies the listener set through setOnShakeListener.
 */
package com.app.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

/**
 * 摇一摇监听
 */
public class ShakeListener implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    private OnShakeListener shakeListener;
    private long lastEventTime;

    private float lastX;
    private float lastY;
    private float lastZ;

    private long lastShakeTime;

    private static final int SHAKE_INTERVAL = 3000;

    private static final int SHAKE_LIMIT = 70;

    private int shakeDirection = 0;

    /**
     * Registration happens here, so readings can reach detectShake before setOnShakeListener is
     * called.
     */
    public ShakeListener(Context context) {
        this.context = context;
        register();
    }

    /**
     * Registers only when both the sensor service and a default accelerometer exist; otherwise no
     * readings ever arrive.
     */
    public void register() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_GAME);//SENSOR_DELAY_GAME:延时为20000usec 20ms
        }
    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    public void setOnShakeListener(OnShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        detectShake(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void release() {

    }

    /**
     * The type check keeps readings from any other sensor from being treated as acceleration.
     */
    public void detectShake(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];//三个参数代表，X,Y,Z三个方向上的加速度
            float y = event.values[1];
            float z = event.values[2];
            // Only x beyond 12 or y beyond 14 counts as a shake, in either sign; z is logged but
            // never tested.
            if (Math.abs(x) > 12 || Math.abs(y) > 14) {
                Log.i("XYZ", Float.toString(x) + "  " + Float.toString(y) + " " + Float.toString(z));
				// The direction code is updated on every reading over the threshold, including
				// readings that the one-second gap below then drops.
				if(x > 0){
					shakeDirection = 4;
				}else{
					shakeDirection = 3;
				}
                long currentTime = System.currentTimeMillis();
                // lastShakeTime starts at 0, so the first qualifying reading always notifies;
                // after that, readings at 0 ms and 600 ms give one onShake, and one at 1200 ms
                // gives another. A listener must be set before then, since it is called without a
                // check.
                if ((currentTime - lastShakeTime) > 1000) {
                    lastShakeTime = System.currentTimeMillis();
                    shakeListener.onShake();
                }
            }
        }
    }

    //摇一摇监听接口
    public interface OnShakeListener {
        /**
         * Called on the sensor callback path once per accepted shake.
         */
        void onShake();
    }
}
