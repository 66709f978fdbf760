package com.quaneno;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a validation message to the user in a dialog with one OK button.
 */
public class PromptUtil {

    public void showPrompt(Activity activity, String message) {
        if (activity == null || activity.isFinishing())
            return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
