/*
 * Lets a caller report a rewarded action: each call hands the given reward event to a new
 * RewardGenerator built on the context given at construction.
 */
package com.syrofen.megoeventssdkhandler;

import android.content.Context;

import com.syrofen.megoeventsdkintializer.RewardGenerator;

/** Reports that the user performed a rewarded action. */
public class ActionPerformer {

    private final Context context;

    public ActionPerformer(Context context) {
        this.context = context;
    }

    public void onActionperformed(MegoRewardHandler handler) {
        new RewardGenerator(context).send(handler);
    }
}
