/*
 * Callback for step counts; StepDisplayer adds each count to its total.
 */
package com.example.runmain.utils;

public interface StepListener {

     public void onStep(int count);

     public void passValue();

}
