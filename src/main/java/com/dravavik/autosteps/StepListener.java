/*
 * Callback for step events; onStep receives the number of steps to add.
 */
package com.dravavik.autosteps;

public interface StepListener {
    public void onStep(int step);
    void passValue();
}
