/*
 * Shakes a view sideways by animating translationX through the listed offsets, running for the
 * mDuration inherited from BaseEffects.
 */
package com.dravavik.homesynch.effects;

import android.animation.ObjectAnimator;
import android.view.View;

public class Shake extends BaseEffects {

  @Override protected void setupAnimation(View view) {
    getAnimatorSet().playTogether(
        ObjectAnimator.ofFloat(view, "translationX", 0, 0.1f, -25, 0.26f, 25, 0.42f, -25, 0.58f, 25, 0.74f, -25, 0.9f, 1, 0).setDuration(mDuration)
    );
  }
}
