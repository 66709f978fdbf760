/*
 * Own public copy of the spots dialog's AnimatorPlayer: plays a group of animators together
 * and starts them again each time they finish, until stopped.
 */
package dmax.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public class AnimatorPlayer extends AnimatorListenerAdapter {

    private final Animator[] animators;
    private AnimatorSet set;
    private boolean interrupted;

    public AnimatorPlayer(Animator[] animators) {
        this.animators = animators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!interrupted) {
            animate();
        }
    }

    public void play() {
        interrupted = false;
        animate();
    }

    public void stop() {
        interrupted = true;
        if (set != null) {
            set.cancel();
        }
    }

    private void animate() {
        set = new AnimatorSet();
        set.playTogether(animators);
        set.addListener(this);
        set.start();
    }
}
