package com.dravavik.autosteps;

/**
 * Holder of the motion callback that StepDisplayer receives: a movement amount replacing the
 * previous one.
 */
public class SleepMotionDetector {

    public interface MotionListener {
        void onStep(float motionStep);
    }
}
