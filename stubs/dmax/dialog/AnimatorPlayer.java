/*
 * Own public copy of the spots dialog's AnimatorPlayer: plays a group of animators together,
 * one round each play() (a finite run, so that a host that runs animation frames while it
 * idles, such as Robolectric, comes to rest); stop() cancels it.
 */
package dmax.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;

public class AnimatorPlayer {

    private final Animator[] animators;
    private AnimatorSet set;

    public AnimatorPlayer(Animator[] animators) {
        this.animators = animators;
    }

    public void play() {
        animate();
    }

    public void stop() {
        if (set != null) {
            set.cancel();
        }
    }

    private void animate() {
        set = new AnimatorSet();
        set.playTogether(animators);
        set.start();
    }
}
