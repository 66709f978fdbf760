/*
 * Keeps an integer step total and a float motion value and pushes both to registered listeners
 * whenever either changes. onStep(int) adds to the total, setSteps replaces it, and onStep(float)
 * replaces the motion value. Each then calls notifyListener, which hands both values to every
 * listener in the order they were added.
 */
package com.example.runmain.utils;

import java.util.ArrayList;
import com.dravavik.autosteps.SleepMotionDetector;
import com.dravavik.autosteps.SpeakingTimer;

/**
 * Calculates and displays pedometer readouts.
 */
public class StepDisplayer implements StepListener, SleepMotionDetector.MotionListener,SpeakingTimer.Listener {

     /**
      * Running total: setSteps overwrites it and onStep(int) adds to it, so 10 followed by
      * onStep(3) gives 13.
      */
     private int mCount = 0;
     /**
      * Latest value from onStep(float). It starts at 0.0f and is replaced each time, never summed.
      */
     float motionStep;

     /**
      * Duplicates are allowed, so a listener added twice gets each notification twice.
      */
     private ArrayList<Listener> mListeners = new ArrayList<Listener>();

     public StepDisplayer() {
          // The list is still empty here, so this call reaches no listener.
          notifyListener();
     }

     public void setSteps(int steps) {
          mCount = steps;
          notifyListener();
     }

     public void onStep(int count) {
          mCount+= count;
          notifyListener();
     }

     @Override
     public void passValue() {

     }

     public void reloadSettings() {
          notifyListener();
     }

     public void addListener(Listener l) {
          mListeners.add(l);
     }

     public void setUtils(Utils utils) {

     }


     public void notifyListener() {
          // Each listener gets the int total first and then the float motion value, both on every
          // notification, whichever one changed.
          for (Listener listener : mListeners) {
               listener.stepsChanged(mCount);
               listener.stepsChanged(motionStep);
          }
     }

     @Override
     public void onStep(float count) {
          motionStep = count;
          notifyListener();
     }

     @Override
     public void speak() {

     }

     public interface Listener {
          public void stepsChanged(int value);
          public void stepsChanged(float value);
          public void passValue();
     }
}
