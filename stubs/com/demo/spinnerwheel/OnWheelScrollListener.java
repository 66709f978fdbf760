/*
 * Stand-in for the spinner wheel's OnWheelScrollListener: told when a drag starts and ends.
 */
package com.demo.spinnerwheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
