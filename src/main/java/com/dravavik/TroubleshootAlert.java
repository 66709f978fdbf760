/*
 * Activity that exists only to host a troubleshooting consent dialog, and marks manual
 * troubleshooting as running through the static
 * ManageBluetoothOnOffManually.isManualTroubleShooitngRuning flag while it is up. Continue hands
 * off to a new ManageBluetoothOnOffManually built with this activity, then finishes. Cancelling
 * the dialog or pressing back clears the flag, and cancelling also closes the activity.
 */
package com.dravavik;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class TroubleshootAlert extends Activity {
    public String errorMsg = "Unpairing Device may cause problem in connection";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before the dialog is built, so other code sees troubleshooting as
        // running from the moment the activity is created.
        ManageBluetoothOnOffManually.isManualTroubleShooitngRuning=true;

        dialogErrorTypeA().show();
    }

    protected Dialog dialogErrorTypeA() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.register_dialog);
        TextView tv = (TextView) dialog.findViewById(R.id.text_is);
        // Same text as TroubleShooter.ErrorTypeC.
        tv.setText("Connection issue found.\n\n" +
                " To troubleshoot please continue");
        // Cancelable, so while the dialog shows, the back key goes to the dialog and through the
        // cancel listener below rather than to onBackPressed.
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView okButton = (TextView) dialog.findViewById(R.id.connect_ok);
        okButton.setText("Continue");

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
                ManageBluetoothOnOffManually.isManualTroubleShooitngRuning=false;
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new ManageBluetoothOnOffManually receives this activity just before it
                // finishes. This path leaves the running flag set, unlike the cancel and back
                // paths.
                new ManageBluetoothOnOffManually(TroubleshootAlert.this);
                dialog.dismiss();
                finish();
            }
        });
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // Reached only when back is pressed while the dialog is not showing, since a showing
        // cancelable dialog handles back itself.
        super.onBackPressed();
        ManageBluetoothOnOffManually.isManualTroubleShooitngRuning=false;

    }
}
