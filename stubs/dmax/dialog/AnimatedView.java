/*
 * Own public copy of the spots dialog's AnimatedView: a spot whose horizontal position is a
 * factor of its travel distance, so an ObjectAnimator on "xFactor" moves it.
 */
package dmax.dialog;

import android.content.Context;
import android.view.View;

public class AnimatedView extends View {

    private int target;
    private float xFactor;

    public AnimatedView(Context context) {
        super(context);
    }

    public float getXFactor() {
        return xFactor;
    }

    /** Places the spot at factor times the travel distance (negative: left of the start). */
    public void setXFactor(float xFactor) {
        this.xFactor = xFactor;
        setX(target * xFactor);
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getTarget() {
        return target;
    }
}
