/*
 * Own public copy of the spots dialog's HesitateInterpolator: fast at both ends, slowing to a
 * near stop in the middle.
 */
package dmax.dialog;

import android.view.animation.Interpolator;

public class HesitateInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float t = 2f * input - 1f;
        return 0.5f + 0.5f * t * t * t;
    }
}
