/*
 * Stand-in for the spinner wheel's OnWheelChangedListener: told when the current item changes.
 */
package com.demo.spinnerwheel;

public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
