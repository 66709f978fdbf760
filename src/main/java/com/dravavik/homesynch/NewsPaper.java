/*
 * Spins the given view clockwise through one full turn every 600 ms at constant speed, forever, by
 * adding a rotation animator to the animator set inherited from BaseEffects.
 */
package com.dravavik.homesynch;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dravavik.homesynch.effects.BaseEffects;

public class NewsPaper extends BaseEffects {
    @Override
    protected void setupAnimation(View view) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // RESTART jumps from 360 back to 0, which looks seamless because both angles give the same
        // orientation.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        getAnimatorSet().playTogether(animator);
    }
}
