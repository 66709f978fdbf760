package com.dravavik.homesynch;

import com.dravavik.homesynch.effects.BaseEffects;
import com.dravavik.homesynch.effects.Shake;

/**
 * The effects the floating view can play; getAnimator() gives a fresh effect each time, so two
 * runs never share one AnimatorSet.
 */
public enum Effectstype {

    Shake(Shake.class);

    private final Class<? extends BaseEffects> effectsClazz;

    Effectstype(Class<? extends BaseEffects> mclass) {
        effectsClazz = mclass;
    }

    public BaseEffects getAnimator() {
        try {
            return effectsClazz.newInstance();
        } catch (Exception e) {
            throw new Error("Can not init animatorClazz instance");
        }
    }
}
