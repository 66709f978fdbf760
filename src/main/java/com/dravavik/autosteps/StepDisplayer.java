/*
 * Keeps a running step count and a float motion value, and pushes both to every Listener whenever
 * either of them changes. onStep(int) adds to the count, setSteps replaces it, and onStep(float)
 * replaces the motion value. The constructor's notify runs before any listener can be added, so it
 * reaches no one.
 */
package com.dravavik.autosteps;

import java.util.ArrayList;

public class StepDisplayer implements StepListener,SleepMotionDetector.MotionListener,SpeakingTimer.Listener {

	private int mCount = 0;
	private ArrayList<Listener> mListeners = new ArrayList<Listener>();
    float motionStep;

	public StepDisplayer() {
		notifyListener();
	}

	public void setSteps(int steps) {
		mCount = steps;
		notifyListener();
	}

	public void onStep(int steps) {
		mCount+=steps;
		notifyListener();
	}

	public void reloadSettings() {
		notifyListener();
	}

	public void addListener(Listener l) {
		mListeners.add(l);
	}

	public void notifyListener() {
		for (Listener listener : mListeners) {
			listener.stepsChanged(mCount);
			// Every notify calls both overloads, so the float overload sees 0 until onStep(float)
			// has been called.
			listener.stepsChanged(motionStep);
		}
	}

	public void onStep(float motionStep) {
        this.motionStep=motionStep;
		notifyListener();
	}

	@Override
	public void speak() {

	}

	public interface Listener {
		void stepsChanged(int value);
		void stepsChanged(float value);
		void passValue();
	}

	@Override
	public void passValue() {

	}

	public void setUtils(com.dravavik.bledemo.dravavik.Utils utils) {

	}
}
