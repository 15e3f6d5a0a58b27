/*
 * Turns accelerometer readings into a coarse screen tilt, shared through the static pitch field.
 * start registers for updates at UI rate and stop unregisters. Between those calls, each event
 * maps the sensor's x or y axis onto the screen's x axis for the current display rotation, then
 * sets pitch to -90, 90 or 0. Because pitch is static, getPitch reports the last reading from any
 * instance.
 */
package com.camera.effect.cameraeffect;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;

public final class OrientationListener implements SensorEventListener {

	private static int rotation = 0;
	private static int pitch = 0;
	private Activity activity = null;
	private Display display = null;
	private final SensorManager sensorManager;
	private final Sensor sensor;

	public OrientationListener(Activity activity) {
		super();
		
		this.activity = activity;
		sensorManager = (SensorManager) this.activity
				.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		display = this.activity.getWindowManager().getDefaultDisplay();		
	}

	protected void start() {
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
	}

	protected void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// Unused
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float xAcceleration = 0;
		float yAcceleration = 0;
		float screenXAcceleration = 0;
		xAcceleration = event.values[0]; 
		yAcceleration = event.values[1]; 

		// Map the x-axis reading to the current display rotation
		switch (display.getRotation()) {
		case Surface.ROTATION_0:
			screenXAcceleration = xAcceleration;
			rotation= 0;
			break;
		case Surface.ROTATION_90:
			// In ROTATION_90, the screen's x axis runs along the device's negative y axis.
			screenXAcceleration = -yAcceleration;
			rotation= 90;
			break;
		case Surface.ROTATION_180:
			screenXAcceleration = -xAcceleration;
			rotation= 180;
			break;
		case Surface.ROTATION_270:
			screenXAcceleration = yAcceleration;
			rotation= 270;
			break;
		}
		
		// Readings are in m/s²: a screen x of 6 gives -90, -6 gives 90, and anything from -4.5 to
		// 4.5 gives 0.
		if (screenXAcceleration > 4.5) {
			OrientationListener.pitch = -90;
		} else if (screenXAcceleration < -4.5) {
			OrientationListener.pitch = 90;
		} else {
			OrientationListener.pitch = 0;
		}
	}

	public static int getPitch() {
		return pitch;
	}	
}
