/*
 * Stand-in for the spinner wheel's OnWheelClickedListener: told which item was tapped.
 */
package com.demo.spinnerwheel;

public interface OnWheelClickedListener {
    void onItemClicked(AbstractWheel wheel, int itemIndex);
}
