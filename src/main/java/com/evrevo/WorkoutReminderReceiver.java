/*
 * Forwards each alarm broadcast to WorkoutReminderService, copying the planName extra so the
 * notification can name the plan.
 */
package com.evrevo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WorkoutReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent mintent= new Intent(context, WorkoutReminderService.class);
        mintent.putExtra("planName",intent.getStringExtra("planName"));
        context.startService(mintent);
    }
}
