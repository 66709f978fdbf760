/*
 * Counts steps from accelerometer samples: each sample's three axes are scaled, offset and
 * averaged into one value, and a reversal in that value's direction of change marks a peak or
 * valley. When the swing between the latest peak and valley is larger than the sensitivity limit
 * and close in size to the previous swing, every registered StepListener gets onStep(1). Samples
 * from any other sensor type are ignored. The detection state carries over between events, and
 * each event is handled inside synchronized(this).
 */
package com.dravavik.autosteps;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.dravavik.bledemo.dravavik.AppSharedData;

import java.util.ArrayList;

public class StepDetector implements SensorEventListener {

	private final static String TAG = "SleepMotionDetector";
	/**
	 * Smallest peak-to-valley swing, in scaled units, that can count as a step; setSensitivity
	 * replaces it.
	 */
	private float mLimit = 10;
	private float mLastValues[] = new float[3 * 2];
	private float mScale[] = new float[2];
	private float mYOffset;

	private float mLastDirections[] = new float[3 * 2];
	/**
	 * Row 0 holds the last minimum and row 1 the last maximum; onSensorChanged only uses column 0.
	 */
	private float mLastExtremes[][] = {new float[3 * 2], new float[3 * 2]};
	private float mLastDiff[] = new float[3 * 2];
	/**
	 * Extreme type (0 or 1) at which the last step was counted, or -1 after a rejected swing.
	 */
	private int mLastMatch = -1;

	private ArrayList<StepListener> mStepListeners = new ArrayList<StepListener>();
	long preTime=0;
	AppSharedData sharedData;

	public StepDetector(Context context) {
		sharedData=new AppSharedData(context);
		// With h = 480 the offset is 240, mScale[0] is about -240 / 19.61 = -12.24 and mScale[1]
		// is -240 / 60 = -4; the minus sign makes larger readings give smaller values.
		int h = 480;
		mYOffset = h * 0.5f;
		mScale[0] = -(h * 0.5f * (1.0f / (SensorManager.STANDARD_GRAVITY * 2)));
		mScale[1] = -(h * 0.5f * (1.0f / (SensorManager.MAGNETIC_FIELD_EARTH_MAX)));
	}

	public void setSensitivity(float sensitivity) {
		mLimit = sensitivity;
	}

	public void addStepListener(StepListener sl) {
		mStepListeners.add(sl);
	}
	public int getListnerCount(){
		if(mStepListeners!=null){
			return  mStepListeners.size();
		}else {
			return 0;
		}
	}
	public void removeAllListner(){
		if(mStepListeners!=null){
			 mStepListeners.clear();
		}

	}

	public void onSensorChanged(SensorEvent event) {
		Sensor sensor = event.sensor;
		long ctime=System.currentTimeMillis();
		synchronized (this) {
			if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
			} else {
				int j = (sensor.getType() == Sensor.TYPE_ACCELEROMETER) ? 1 : 0;
				if (j == 1) {
					// Throttle to at most one sample every 100 ms
					if((ctime-preTime)<100) {
						return;
					}
					// preTime only moves forward for samples that pass the throttle, so the 100 ms
					// gap is measured between accepted samples.
					preTime=ctime;
					float vSum = 0;
					for (int i = 0; i < 3; i++) {
						final float v = mYOffset + event.values[i] * mScale[j];
						vSum += v;
					}
					int k = 0;
					final float v = vSum / 3;
					// The result is +1 when rising, -1 when falling and 0 when flat.
					float direction = (v > mLastValues[k] ? 1 : (v < mLastValues[k] ? -1 : 0));
					// Because 0 == -0, two flat samples in a row also take this branch.
					if (direction == -mLastDirections[k]) {
						// Direction changed
						int extType = (direction > 0 ? 0 : 1); // minimum or maximum?
						// The previous value, not the current one, is the turning point that gets
						// stored.
						mLastExtremes[extType][k] = mLastValues[k];
						float diff = Math.abs(mLastExtremes[extType][k] - mLastExtremes[1 - extType][k]);

						if (diff > mLimit) {

							// For example, with a previous swing of 30 and a new one of 25: 25 >
							// 20 and 30 > 8.33, so both size checks pass.
							boolean isAlmostAsLargeAsPrevious = diff > (mLastDiff[k] * 2 / 3);
							boolean isPreviousLargeEnough = mLastDiff[k] > (diff / 3);
							// A step counted at one kind of extreme blocks counting at the
							// opposite kind next, so the peak and valley of one swing are not both
							// counted.
							boolean isNotContra = (mLastMatch != 1 - extType);

							if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra) {
								Log.i(TAG, "step");
								for (StepListener stepListener : mStepListeners) {
									stepListener.onStep(1);
								}
								mLastMatch = extType;
							}
							else {
								mLastMatch = -1;
							}
						}
						// The swing is stored even when it is below mLimit, so it becomes the
						// reference for the next one.
						mLastDiff[k] = diff;
					}
					mLastDirections[k] = direction;
					mLastValues[k] = v;
				}
			}
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

}
